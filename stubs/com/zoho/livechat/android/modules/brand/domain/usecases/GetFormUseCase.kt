// Stand-in for the Zoho SalesIQ SDK's GetFormUseCase (not served): the pre-chat form kept for an app status.
package com.zoho.livechat.android.modules.brand.domain.usecases

import com.zoho.livechat.android.modules.brand.data.repositories.BrandRepository
import com.zoho.livechat.android.modules.common.domain.entities.AppStatus
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.livechat.android.modules.common.result.SalesIQResult

class GetFormUseCase(private val brandRepository: BrandRepository) {

    operator fun invoke(appStatus: AppStatus): SalesIQResult<Form?> = SalesIQResult.success(brandRepository.getForm(appStatus))
}

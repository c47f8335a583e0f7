// Stand-in for the Zoho SalesIQ SDK's GetIsFormEmptyUseCase (not served): whether the form of an app status asks nothing.
package com.zoho.livechat.android.modules.brand.domain.usecases

import com.zoho.livechat.android.modules.brand.data.repositories.BrandRepository
import com.zoho.livechat.android.modules.common.domain.entities.AppStatus
import com.zoho.livechat.android.modules.common.result.SalesIQResult

class GetIsFormEmptyUseCase(private val brandRepository: BrandRepository) {

    operator fun invoke(
        appStatus: AppStatus,
        acknowledgementKey: String?,
        departmentId: String?,
        isTriggeredChat: Boolean
    ): SalesIQResult<Boolean> = SalesIQResult.success(brandRepository.getForm(appStatus)?.messages.isNullOrEmpty())
}

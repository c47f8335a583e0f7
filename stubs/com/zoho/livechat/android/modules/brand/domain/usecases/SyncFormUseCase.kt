// Stand-in for the Zoho SalesIQ SDK's SyncFormUseCase (not served): fetches the pre-chat form from the SalesIQ server.
package com.zoho.livechat.android.modules.brand.domain.usecases

import com.zoho.livechat.android.modules.brand.data.repositories.BrandRepository
import com.zoho.livechat.android.modules.common.domain.entities.AppStatus
import com.zoho.livechat.android.modules.common.result.SalesIQResult

class SyncFormUseCase(private val brandRepository: BrandRepository) {

    operator fun invoke(clearContext: Boolean, visitorQuestion: String?, appStatus: AppStatus): SalesIQResult<Unit> =
        brandRepository.syncForm(clearContext, visitorQuestion, appStatus)
}

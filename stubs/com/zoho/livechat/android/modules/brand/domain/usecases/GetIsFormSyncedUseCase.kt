// Stand-in for the Zoho SalesIQ SDK's GetIsFormSyncedUseCase (not served): whether the form of an app status has been fetched.
package com.zoho.livechat.android.modules.brand.domain.usecases

import com.zoho.livechat.android.modules.brand.data.repositories.BrandRepository
import com.zoho.livechat.android.modules.common.domain.entities.AppStatus
import com.zoho.livechat.android.modules.common.result.SalesIQResult

class GetIsFormSyncedUseCase(private val brandRepository: BrandRepository) {

    operator fun invoke(appStatus: AppStatus): SalesIQResult<Boolean> = SalesIQResult.success(brandRepository.isFormSynced(appStatus))
}

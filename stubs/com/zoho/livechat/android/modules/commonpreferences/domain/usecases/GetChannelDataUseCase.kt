// Stand-in for the Zoho SalesIQ SDK's GetChannelDataUseCase (not served): the channel settings that the SDK keeps.
package com.zoho.livechat.android.modules.commonpreferences.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.commonpreferences.data.local.CommonPreferencesLocalDataSource
import com.zoho.livechat.android.modules.commonpreferences.data.repositories.CommonPreferencesRepository
import com.zoho.livechat.android.modules.core.domain.entities.Channel

class GetChannelDataUseCase(private val commonPreferencesRepository: CommonPreferencesRepository) {

    operator fun invoke(): SalesIQResult<Channel?> =
        SalesIQResult.success(CommonPreferencesLocalDataSource.getInstance(commonPreferencesRepository.application).getChannel())
}

// Stand-in for the Zoho SalesIQ SDK's LogDebugInfoUseCase (not served): the SDK sends debug information to the SalesIQ server; here it goes to the SDK's log.
package com.zoho.livechat.android.modules.commonpreferences.domain.usecases

import com.zoho.livechat.android.modules.common.data.repositories.CommonRepository
import com.zoho.livechat.android.modules.common.domain.entities.DebugInfoData
import com.zoho.livechat.android.utils.LiveChatUtil

class LogDebugInfoUseCase(private val commonRepository: CommonRepository) {

    operator fun invoke(debugInfoData: DebugInfoData) {
        LiveChatUtil.log(debugInfoData.message)
    }
}

// Stand-in for the Zoho SalesIQ SDK's BrandHelper (not served): the brand's settings that the SalesIQ server sends; there is no server here, so none is on.
package com.zoho.livechat.android.modules.brand.ui.helpers

import com.zoho.livechat.android.modules.brand.domain.entities.BrandComponent
import com.zoho.livechat.android.modules.calls.domain.ZSIQAVCallHelper
import com.zoho.livechat.android.modules.common.domain.entities.AppStatus
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQError

object BrandHelper {

    /** Whether the pre-chat form of [component] comes from the server. */
    @JvmStatic
    fun isPreChatFormApiEnabled(component: BrandComponent): Boolean = false

    /** The error that the server set on the brand; none is known without it. */
    @JvmStatic
    fun getGeneralBrandError(): SalesIQError? = null

    /** Whether the department [departmentId] takes calls now; the server tells, so none does here. */
    @JvmStatic
    fun getCallAppStatus(departmentId: String?): AppStatus = AppStatus.CallOffline

    @JvmStatic
    fun isCallsEnabled(): Boolean = ZSIQAVCallHelper.isCallsEnabled()
}

// Stand-in for the Zoho SalesIQ SDK's SalesIQActivitiesManager (not served): which of the app's screens are shown, from the application manager's record.
package com.zoho.livechat.android.modules.common.ui.lifecycle

import android.app.Activity
import com.zoho.livechat.android.operation.SalesIQApplicationManager

class SalesIQActivitiesManager private constructor() {

    /** The screen shown before the current one; the application manager keeps only the current one. */
    fun getPreviousActivity(): Activity? = null

    companion object {
        private val manager = SalesIQActivitiesManager()

        @JvmStatic
        fun getInstance(): SalesIQActivitiesManager = manager

        /** Whether one of the app's screens is shown. */
        @JvmStatic
        fun isAppInForeground(): Boolean = SalesIQApplicationManager.getCurrentActivity() != null
    }
}

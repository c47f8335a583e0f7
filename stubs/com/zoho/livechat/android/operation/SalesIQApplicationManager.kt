// Stand-in for the Zoho SalesIQ SDK's SalesIQApplicationManager (not served): follows which activity is in front; starting the SDK fails, as no SalesIQ server is reachable.
package com.zoho.livechat.android.operation

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.zoho.commons.OnInitCompleteListener
import com.zoho.livechat.android.listeners.InitListener

class SalesIQApplicationManager(val application: Application) : Application.ActivityLifecycleCallbacks {
    private val handler = Handler(Looper.getMainLooper())

    init {
        application.registerActivityLifecycleCallbacks(this)
    }

    fun getHandler(): Handler = handler

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {
        if (currentActivity === activity) currentActivity = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

    companion object {
        private const val SERVER_UNREACHABLE = 1

        private var currentActivity: Activity? = null

        @JvmField
        var canInitiateChannelsApi = true

        @JvmField
        var channels_api_triggered = false

        /** The activity in front, null when none is. */
        @JvmStatic
        fun getCurrentActivity(): Activity? = currentActivity

        /** Starts the SDK; there is no SalesIQ server here, so the start fails. */
        @JvmStatic
        fun f(initListener: InitListener?, onInitCompleteListener: OnInitCompleteListener?) {
            initListener?.onInitError(SERVER_UNREACHABLE, "SalesIQ server is not reachable")
            onInitCompleteListener?.onInitComplete()
        }
    }
}

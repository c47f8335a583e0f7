/*
 * Wraps Play Core in-app updates for one Activity. onUpdateInfo must run first: it stores the
 * AppUpdateInfo and tells the listener an AppUpdateStatus. startUpdate then launches the immediate
 * update flow with that stored info. It turns missing info or a failed intent send into a
 * LocationException.
 */
package rpc

import android.app.Activity
import android.content.IntentSender
import android.util.Log
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import app.core2.LocationException
import updates.AppUpdateStatus
import updates.LocationSink

class GoogleAppUpdateService(@JvmField val activity: Activity) :
    LocationSink {
    @JvmField
    var appUpdateInfo: AppUpdateInfo? = null
    @JvmField
    var listener: ((AppUpdateStatus) -> Unit)? = null

    /**
     * Keeps the update info for startUpdate and reports whether an immediate update is available,
     * already running, or not there.
     */
    fun onUpdateInfo(info: AppUpdateInfo) {
        appUpdateInfo = info
        // UPDATE_AVAILABLE is reported only when an immediate update is allowed, because
        // startUpdate always asks for IMMEDIATE, so a flexible-only update is reported as
        // NO_UPDATES.
        val status = when (info.updateAvailability()) {
            UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS -> AppUpdateStatus.IN_PROGRESS
            UpdateAvailability.UPDATE_AVAILABLE ->
                if (info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) AppUpdateStatus.UPDATE_AVAILABLE else AppUpdateStatus.NO_UPDATES
            else -> AppUpdateStatus.NO_UPDATES
        }
        listener?.invoke(status)
    }

    @Throws(LocationException::class)
    fun startUpdate() {
        val Context = activity
        val updateInfo = appUpdateInfo
        if (updateInfo != null) {
            try {
                // 267 is the request code that the activity's result callback receives for this
                // flow.
                AppUpdateManagerFactory.create(Context).startUpdateFlowForResult(updateInfo, AppUpdateType.IMMEDIATE, Context, 267)
            } catch (e: IntentSender.SendIntentException) {
                Log.e("demoride.services.Google", "GoogleAppUpdateService.startUpdate(): startUpdateFlowForResult failed", e)
                val message = e.message
                // Keeps the exception's message when it has one and otherwise uses a fixed
                // message.
                message?.let { str ->
                    throw LocationException(str, e)
                }
                    ?: throw LocationException("startUpdateFlowForResult failed", e)
            }
        } else {
            Log.e("demoride.services.Google", "GoogleAppUpdateService.startUpdate(): appUpdateInfo is NULL")
            throw LocationException("No update info", null)
        }
    }
}

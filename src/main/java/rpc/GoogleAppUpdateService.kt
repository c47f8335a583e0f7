package rpc

import android.app.Activity
import android.content.IntentSender
import android.util.Log
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import app.core2.LocationException
import updates.LocationSink

class GoogleAppUpdateService(@JvmField val activity: Activity) :
    LocationSink {
    @JvmField
    var appUpdateInfo: AppUpdateInfo? = null
    @JvmField
    var callback: ((Any) -> Any)? = null

    @Throws(LocationException::class)
    fun startUpdate() {
        val Context = activity
        val updateInfo = appUpdateInfo
        // Without appUpdateInfo no flow starts. The failure is logged and thrown with no cause.
        if (updateInfo != null) {
            try {
                AppUpdateManagerFactory.create(Context).startUpdateFlowForResult(updateInfo, AppUpdateType.IMMEDIATE, Context, 267)
            } catch (e: IntentSender.SendIntentException) {
                Log.e("demoride.services.Google", "GoogleAppUpdateService.startUpdate(): startUpdateFlowForResult failed", e)
                val message = e.message
                // The original exception stays the cause. Its message is reused when present,
                // otherwise a fixed one.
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

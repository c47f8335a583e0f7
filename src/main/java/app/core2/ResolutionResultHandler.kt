package app.core2

import android.app.Activity
import android.content.IntentSender
import com.huawei.hms.common.ResolvableApiException
import app.errors.TaskFailure
import app.map2.LatLon
import app.resolution.PendingResolution
import app.tasks.TaskFailureInfo
import ua.com.soltetec.executors.LocationExecutor

internal class ResolutionResultHandler(
    private val executor: LocationExecutor,
    private val resultType: Int,
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        // resultType 0 treats value as an Exception from a settings check. Any other type treats
        // it as a LatLon location update.
        when (resultType) {
            0 -> {
                val e = value as Exception
                if (e is TaskFailure && !executor.isResolvingSettings) {
                    try {
                        val opur = e as TaskFailureInfo
                        val act: Activity = executor.activity
                        val code = opur.code
                        val pendingError = opur.cause
                        when (code) {
                            0 -> (pendingError as PendingResolution).startResolution(act, 3002)
                            else -> (pendingError as ResolvableApiException).startResolutionForResult(act, 3002)
                        }
                        // This is set only after a resolution has started. Later failures then
                        // skip starting another one. A SendIntentException leaves it false, so the
                        // next failure can try again.
                        executor.isResolvingSettings = true
                    } catch (ignore: IntentSender.SendIntentException) {
                    }
                }
            }

            else -> executor.updateLocationState(value as LatLon)
        }
    }

}

/*
 * Handles a location request's outcome as a callback whose branch is fixed at construction. Result
 * type 0 treats the value as a failure, and any other type treats it as a LatLon fix passed to the
 * executor.
 */
package app.core2

import android.app.Activity
import android.content.IntentSender
import com.huawei.hms.common.ResolvableApiException
import app.map2.LatLon
import com.google.android.gms.common.api.ResolvableApiException as GmsResolvableApiException
import ua.com.soltetec.executors.LocationExecutor

internal class ResolutionResultHandler(
    private val executor: LocationExecutor,
    private val resultType: Int,
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (resultType) {
            0 -> {
                // A value of another type throws ClassCastException here, as does a non-LatLon in
                // the other branch.
                val e = value as Exception
                // Only a failure the user can fix in a system screen (Google's or Huawei's) starts one.
                if ((e is GmsResolvableApiException || e is ResolvableApiException) && !executor.isResolvingSettings) {
                    try {
                        val act: Activity = executor.activity
                        // Each library's exception has its own startResolutionForResult. The
                        // screen's result returns to the executor's activity with request code
                        // 3002.
                        when (e) {
                            is GmsResolvableApiException -> e.startResolutionForResult(act, 3002)
                            else -> (e as ResolvableApiException).startResolutionForResult(act, 3002)
                        }
                        // Set only after the screen starts, so a SendIntentException leaves it
                        // false and a later failure may try again.
                        executor.isResolvingSettings = true
                    } catch (ignore: IntentSender.SendIntentException) {
                    }
                }
            }

            else -> executor.updateLocationState(value as LatLon)
        }
    }

}

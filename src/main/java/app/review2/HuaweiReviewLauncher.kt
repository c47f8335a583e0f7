/*
 * Opens the app market's comment screen for a result and stores the success callback so it can run
 * when the result comes back. If no activity handles the intent, the failure is only logged.
 */
package app.review2

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.util.Log
import review.ReviewLauncher

class HuaweiReviewLauncher(val activity: Activity) : ReviewLauncher {

    var onSuccessCallback: Function0<*>? = null

    override fun launchReview(onSuccess: () -> Unit) {
        onSuccessCallback = onSuccess
        val intent = Intent("com.huawei.appmarket.intent.action.guidecomment")
        intent.setPackage("com.huawei.appmarket")
        try {
            activity.startActivityForResult(intent, 1001)
        } catch (e: ActivityNotFoundException) {
            Log.d("rideapp.services.Huawei", "Start Review: ${e.message}")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int) {
        // Only request code 1001 with result 102 or 103 counts as success, and the callback stays
        // set afterwards.
        if (requestCode == 1001 && (resultCode == 102 || resultCode == 103)) {
            onSuccessCallback?.invoke()
        }
    }
}

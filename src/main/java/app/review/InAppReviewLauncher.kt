package app.review

import android.app.Activity
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.play.core.review.ReviewManagerFactory
import feedback.ReviewLauncher
import app.image.AddressListDefaultAction
import app.util.keyed.FunctionCallback

class InAppReviewLauncher(
    val activity: Activity
) : ReviewLauncher {

    /**
     * Requests an in-app review. onSuccess is wrapped in the success listener, and failures go to
     * a separate listener.
     */
    override fun launchReview(onSuccess: AddressListDefaultAction) {
        // Falls back to the activity itself when applicationContext is null.
        val context = activity.applicationContext ?: activity
        val manager = ReviewManagerFactory.create(context)
        val task = manager.requestReviewFlow()
        val listener = androidx.activity.result.a_2(FunctionCallback(manager, this, onSuccess, 2), 11)
        // Both listeners run on the main thread.
        val executor = TaskExecutors.MAIN_THREAD
        task.addOnSuccessListener(executor, listener)
        task.addOnFailureListener(executor, androidx.compose.ui.graphics.colorspace.a_2(6))
    }

    override fun onSizeChanged(width: Int, height: Int) {
    }
}

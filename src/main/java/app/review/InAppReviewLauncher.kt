package app.review

import android.app.Activity
import android.util.Log
import com.google.android.play.core.review.c
import com.google.android.play.core.review.e_2
import feedback.ReviewLauncher
import app.image.AddressListDefaultAction
import app.util.keyed.FunctionCallback
import playlog.PlayLogger
import playtasks.PlayExecutors
import playtasks.PlayTask
import playtasks.PlayTaskSource
import reviewerror.ReviewError
import reviewservice.ReviewRequestCallback
import reviewservice.ServiceRequestTask
import tasks.TaskFactory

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
        val manager = c(e_2(context))
        val client = manager.a
        val logger = e_2.c
        logger.info("requestInAppReview (%s)", arrayOf<Any?>(client.b))
        val connector = client.a
        val task: PlayTask
        if (connector == null) {
            // No usable Play Store service: the request fails right away
            if (Log.isLoggable("PlayCore", Log.ERROR)) {
                Log.e(
                    "PlayCore",
                    PlayLogger.format(
                        logger.tag,
                        "Play Store app is either not installed or not the official version",
                        arrayOf<Any?>()
                    )
                )
            }
            // Returning a failed task keeps one path, so both outcomes reach the listeners
            // attached below.
            task = TaskFactory.forFailure(ReviewError(-1, 1))
        } else {
            val source = PlayTaskSource()
            val callback = ReviewRequestCallback(client, source, source)
            // The request runs on the connector's handler. The returned task completes later
            // through source.
            connector.handler().post(ServiceRequestTask(connector, source, source, callback))
            task = source.task
        }
        val listener = androidx.activity.result.a_2(FunctionCallback(manager, this, onSuccess, 2), 11)
        // Both listeners run on the main thread.
        val executor = PlayExecutors.mainThread
        task.addSuccessListener(executor, listener)
        task.addFailureListener(executor, androidx.compose.ui.graphics.colorspace.a_2(6))
    }

    override fun onSizeChanged(width: Int, height: Int) {
    }
}

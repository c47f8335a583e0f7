/*
 * Starts the Play in-app review flow for the given activity. It requests review info, then
 * launches the flow with it from a main-thread listener and calls onSuccess once launching
 * succeeds. A failed request is ignored, and activity results are not handled.
 */
package app.review

import android.app.Activity
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.play.core.review.ReviewManagerFactory
import review.ReviewLauncher

class InAppReviewLauncher(
    val activity: Activity
) : ReviewLauncher {

    override fun launchReview(onSuccess: () -> Unit) {
        // Falls back to the activity itself if applicationContext is null.
        val context = activity.applicationContext ?: activity
        val manager = ReviewManagerFactory.create(context)
        val task = manager.requestReviewFlow()
        val executor = TaskExecutors.MAIN_THREAD
        task.addOnSuccessListener(executor) { info ->
            manager.launchReviewFlow(activity, info).addOnSuccessListener { onSuccess() }
        }
        task.addOnFailureListener(executor) { }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int) {
    }
}

package review

/**
 * Asks the store of the device for an in-app review; the activity hands its results on to it.
 */
interface ReviewLauncher {
    /** Starts the review flow; onSuccess runs once the store reports it done. */
    fun launchReview(onSuccess: () -> Unit)

    fun onActivityResult(requestCode: Int, resultCode: Int)
}

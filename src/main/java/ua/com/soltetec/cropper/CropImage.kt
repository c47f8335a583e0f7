package ua.com.soltetec.cropper

import android.content.Intent
import android.net.Uri

/**
 * Entry points of the image crop: a new request and the result CropImageActivity returns.
 */
object CropImage {
    const val EXTRA_RESULT = "CROP_IMAGE_EXTRA_RESULT"

    /** Authority of the app's file provider for captured images; set before a crop starts. */
    var customFileProvider: String = ""

    fun activity(source: Uri?): CropRequest = CropRequest(source, CropImageOptions())

    /** The cropped image of a finished crop, or null when data holds none. */
    @Suppress("DEPRECATION")
    fun getActivityResult(data: Intent?): ActivityResult? =
        data?.getParcelableExtra<Uri>(EXTRA_RESULT)?.let { ActivityResult(it) }

    class ActivityResult(val uri: Uri?)
}

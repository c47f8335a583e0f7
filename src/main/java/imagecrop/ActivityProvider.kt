package imagecrop

import android.app.Activity
import ua.com.soltetec.cropper.CropRequest

/**
 * A screen that starts the image crop (CropLauncher.startCrop): it names the app for the file
 * provider, hands over its activity and sets the crop options.
 */
interface ActivityProvider {
    val appId: String
    val activity: Activity

    /** Sets this screen's options on a new crop request. */
    fun CropRequest.configureCrop(): CropRequest

    fun prepare(request: CropRequest): CropRequest = request.configureCrop()
}

package ua.com.soltetec.cropper

import android.net.Uri

/**
 * A crop to start: the image to crop, or null to let the user pick one, and the options.
 */
class CropRequest(val source: Uri?, val options: CropImageOptions)

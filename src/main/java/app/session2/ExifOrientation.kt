/*
 * Reads the EXIF orientation tag of the image behind a content Uri and maps it to 90, 180, 270 or
 * 0 degrees of rotation.
 */
package app.session2

import android.content.Context
import android.net.Uri
import androidx.exifinterface.media.ExifInterface

object ExifOrientation {
    fun getRotationDegrees(context: Context, uri: Uri): Int {
        var exif: ExifInterface? = null
        try {
            // If the resolver returns a null stream, exif stays null and the result is 0, the same
            // as a read failure.
            context.contentResolver.openInputStream(uri)?.use { exif = ExifInterface(it) }
        } catch (e: Exception) {
            // unreadable stream or EXIF data is treated as no rotation
        }

        // Flipped and transposed orientations map to 0, the same as a missing tag.
        return when (exif?.getAttributeInt(
            ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            ExifInterface.ORIENTATION_ROTATE_90  -> 90
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            else -> 0
        }
    }
}

// Stand-in for the Zoho SalesIQ SDK's ImageUtils (not served): names and saves chat attachments in the app's cache.
package com.zoho.livechat.android.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.provider.MobilistenInitProvider
import java.io.File
import java.io.InputStream

object ImageUtils {
    private fun cacheDirectory(): File? =
        MobilistenInitProvider.application()?.cacheDir?.let { File(it, "salesiq").apply { mkdirs() } }

    /** The name stamped with the time, e.g. "photo.jpg" at 1700 gives "photo_1700.jpg". */
    @JvmStatic
    fun getFileName(fileName: String?, time: Long): String {
        val name = fileName ?: "file"
        val dot = name.lastIndexOf('.')
        return if (dot > 0) "${name.substring(0, dot)}_$time${name.substring(dot)}" else "${name}_$time"
    }

    /** The image's size, null when it could not be read. */
    @JvmStatic
    fun getDimensions(width: Int, height: Int): Message.Attachment.Dimension? =
        if (width > 0 && height > 0) Message.Attachment.Dimension(width, height) else null

    @JvmStatic
    fun getFileNameFromUri(uri: Uri?): String? = uri?.lastPathSegment

    /** The cached file with this name, null when it is not there. */
    @JvmStatic
    fun getFileFromDisk(fileName: String?): File? =
        fileName?.let { name -> cacheDirectory()?.let { File(it, name) } }?.takeIf { it.exists() }

    /** Copies the stream into the cache under the name; null when there is nothing to copy. */
    @JvmStatic
    fun writeFileToCacheDirectory(stream: InputStream?, fileName: String): File? {
        val directory = cacheDirectory() ?: return null
        stream ?: return null
        val file = File(directory, fileName)
        stream.use { input -> file.outputStream().use { input.copyTo(it) } }
        return file
    }

    /**
     * Saves the picture in the cache under the name, scaled down by halves until neither side is
     * over 1920 pixels; null when it cannot be read.
     */
    @JvmStatic
    fun checkImageDimension(file: File, fileName: String): File? {
        val directory = cacheDirectory() ?: return null
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.path, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
        var sampleSize = 1
        while (maxOf(bounds.outWidth, bounds.outHeight) / sampleSize > 1920) sampleSize *= 2
        val bitmap = BitmapFactory.decodeFile(file.path, BitmapFactory.Options().apply { inSampleSize = sampleSize }) ?: return null
        val target = File(directory, fileName)
        target.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        bitmap.recycle()
        return target
    }
}

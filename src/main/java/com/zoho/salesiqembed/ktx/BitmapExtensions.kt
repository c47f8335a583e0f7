/*
 * Converts bitmaps to and from other forms: a RenderScript blur that uses the application from
 * MobilistenInitProvider, JPEG Base64 text, and PNG bytes, plus Base64 decoding back to a bitmap.
 */
package com.zoho.salesiqembed.ktx

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.util.Base64

import com.zoho.livechat.android.provider.MobilistenInitProvider

import java.io.ByteArrayOutputStream

/**
 * Returns null when no application is available or the receiver is null. Otherwise it returns a
 * blurred copy and leaves the receiver unchanged.
 */
fun Bitmap?.applyBlur(radius: Int) = MobilistenInitProvider.application()?.let {
    renderScriptBlur(context = it, radius = radius.toFloat())
}

private fun Bitmap?.renderScriptBlur(context: Context, radius: Float): Bitmap? {
    if (this == null) {
        return null
    }
    // The blur runs on a mutable ARGB_8888 copy, which matches the four-byte U8_4 element given to
    // the script.
    val bmp = copy(Bitmap.Config.ARGB_8888, true)
    val renderScript = RenderScript.create(context)
    var blurRadius = radius
    // ScriptIntrinsicBlur accepts radii only up to 25, so the radius is clamped to 1..25; for
    // example, 40 becomes 25 and 0 becomes 1.
    if (blurRadius < 1.0f) {
        blurRadius = 1.0f
    } else if (blurRadius > 25.0f) {
        blurRadius = 25.0f
    }

    val input = Allocation.createFromBitmap(renderScript, bmp, Allocation.MipmapControl.MIPMAP_FULL, Allocation.USAGE_SHARED)
    val output = Allocation.createTyped(renderScript, input.type)
    val script = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript))
    script.setInput(input)
    script.setRadius(blurRadius)
    script.forEach(output)
    output?.copyTo(bmp)

    renderScript?.destroy()
    input.destroy()
    output.destroy()
    return bmp
}

fun Bitmap.toBase64String(): Base64String? {
    val baos = ByteArrayOutputStream()
    // JPEG at quality 100 keeps the most detail, but the format stores no transparency.
    compress(Bitmap.CompressFormat.JPEG, 100, baos)
    val imageBytes: ByteArray = baos.toByteArray()
    val imageEncoded = Base64.encodeToString(imageBytes, Base64.DEFAULT)
    return imageEncoded?.asBase64String()
}

inline fun String.asBase64String(): Base64String = Base64String(this)

fun Base64String.toBitmap(): Bitmap? {
    var bitmap: Bitmap? = null
    // A malformed string makes decode throw, which runCatching swallows, so bitmap stays null and
    // the URL-safe pass below runs.
    runCatching {
        val decoded = Base64.decode(value, Base64.DEFAULT)
        bitmap = BitmapFactory.decodeByteArray(decoded!!, 0, decoded.size)
    }
    // Fall back to the URL-safe alphabet when the default decoding yields no image
    if (bitmap == null) {
        val decoded = Base64.decode(value, Base64.URL_SAFE)
        bitmap = BitmapFactory.decodeByteArray(decoded, 0, decoded?.size.orZero())
    }
    return bitmap
}

fun Bitmap.toByteArray(): ByteArray {
    val bos = ByteArrayOutputStream()
    // PNG is lossless, so the quality value of 100 is ignored.
    compress(Bitmap.CompressFormat.PNG, 100, bos)
    return bos.toByteArray()
}

package ua.com.soltetec.cropper

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import java.io.File

/**
 * Stand-in for the interactive image cropper: it lets the user pick an image when none is given,
 * cuts the largest centred area of the options' aspect ratio when that ratio is fixed, scales it
 * to fit the requested size, writes it in the requested format and returns its file Uri under
 * CropImage.EXTRA_RESULT. There is no crop frame to move.
 */
class CropImageActivity : Activity() {
    private lateinit var options: CropImageOptions

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = intent.getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE")
        options = bundle?.getParcelable("CROP_IMAGE_EXTRA_OPTIONS") ?: CropImageOptions()
        val source = bundle?.getParcelable<Uri>("CROP_IMAGE_EXTRA_SOURCE")
        if (savedInstanceState != null) return
        if (source != null) {
            crop(source)
        } else {
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val picked = data?.data
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && picked != null) {
            crop(picked)
        } else {
            setResult(RESULT_CANCELED)
            finish()
        }
    }

    private fun crop(source: Uri) {
        val result = if (options.noOutputImage) source else write(cut(decode(source) ?: return cancel()))
        setResult(RESULT_OK, Intent().putExtra(CropImage.EXTRA_RESULT, result))
        finish()
    }

    private fun cancel() {
        setResult(RESULT_CANCELED)
        finish()
    }

    /** Decodes the image, sampled down while it stays at least twice the requested size. */
    private fun decode(source: Uri): Bitmap? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        contentResolver.openInputStream(source)?.use { BitmapFactory.decodeStream(it, null, bounds) }
        var sample = 1
        val width = options.outputRequestWidth
        val height = options.outputRequestHeight
        while (width > 0 && height > 0 && bounds.outWidth / (sample * 2) >= width && bounds.outHeight / (sample * 2) >= height) {
            sample *= 2
        }
        val decode = BitmapFactory.Options().apply { inSampleSize = sample }
        return contentResolver.openInputStream(source)?.use { BitmapFactory.decodeStream(it, null, decode) }
    }

    /** The centred area of the fixed aspect ratio, scaled to fit the requested size. */
    private fun cut(image: Bitmap): Bitmap {
        var cropped = image
        if (options.fixAspectRatio) {
            val ratio = options.aspectRatioX.toFloat() / options.aspectRatioY
            val width = minOf(image.width, (image.height * ratio).toInt())
            val height = minOf(image.height, (image.width / ratio).toInt())
            cropped = Bitmap.createBitmap(image, (image.width - width) / 2, (image.height - height) / 2, width, height)
        }
        val maxWidth = options.outputRequestWidth.takeIf { it > 0 } ?: options.maxResultWidth
        val maxHeight = options.outputRequestHeight.takeIf { it > 0 } ?: options.maxResultHeight
        if (maxWidth <= 0 || maxHeight <= 0 || (cropped.width <= maxWidth && cropped.height <= maxHeight)) return cropped
        val scale = minOf(maxWidth.toFloat() / cropped.width, maxHeight.toFloat() / cropped.height)
        return Bitmap.createScaledBitmap(cropped, (cropped.width * scale).toInt(), (cropped.height * scale).toInt(), true)
    }

    private fun write(image: Bitmap): Uri {
        val extension = if (options.outputCompressFormat == Bitmap.CompressFormat.JPEG) "jpg" else "png"
        val file = File(cacheDir, "cropped.$extension")
        file.outputStream().use { image.compress(options.outputCompressFormat, options.outputCompressQuality, it) }
        return Uri.fromFile(file)
    }

    private companion object {
        const val PICK_IMAGE = 1
    }
}

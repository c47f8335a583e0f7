/*
 * Tunes an ImageDecoder once the image header is known, using the options of the owning
 * ImageDecodeTask. It may set a target size and records in the shared flag whether that size is a
 * shrink. ImageDecodeTask reads the flag after decodeBitmap returns. It also sets partial-image
 * handling, allocator, memory policy, color space and premultiplication.
 */
package app.image.cache

import android.graphics.Bitmap
import android.graphics.ImageDecoder

import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

class HeaderSizeListener(
    private val task: ImageDecodeTask,
    private val sampledFlag: Ref.BooleanRef,
) : ImageDecoder.OnHeaderDecodedListener {

    override fun onHeaderDecoded(
        decoder: ImageDecoder,
        info: ImageDecoder.ImageInfo,
        source: ImageDecoder.Source,
    ) {
        val size = info.size
        val srcWidth = size.width
        val srcHeight = size.height
        val options = task.options

        val rawConstraints = options.b
        val scale = options.c
        val packed = dd.g_2.a(
            srcWidth,
            srcHeight,
            rawConstraints,
            scale,
            va.g_2.i(options, q.k_2.a),
        )

        // The packed long carries the width in its high 32 bits and the height in its low 32 bits:
        // (200L shl 32) or 100 gives 200x100.
        val dstWidth = (packed shr 32).toInt()
        val dstHeight = packed.toInt()

        // Skips resizing for unknown sizes or when the size already matches. If the multiplier is
        // 0.5 for a 400x300 source, the flag becomes true and the target becomes 200x150.
        if (srcWidth > 0 && srcHeight > 0 && (srcWidth != dstWidth || srcHeight != dstHeight)) {
            val multiplier: Double = dd.g_2.b(srcWidth, srcHeight, dstWidth, dstHeight, scale)
            sampledFlag.element = multiplier < 1.0
            // A multiplier of 1.0 or more resizes only in EXACT mode, so upscaling is otherwise
            // left to the caller.
            if (sampledFlag.element || options.d == r.d_2.EXACT) {
                val targetWidth = (srcWidth * multiplier).roundToInt()
                val targetHeight = (srcHeight * multiplier).roundToInt()
                decoder.setTargetSize(targetWidth, targetHeight)
            }
        }

        decoder.setOnPartialImageListener(PartialImageAccepter())

        decoder.setAllocator(
            if (va.g_2.i(options, q.l_2.c) == Bitmap.Config.HARDWARE) {
                ImageDecoder.ALLOCATOR_HARDWARE
            } else {
                ImageDecoder.ALLOCATOR_SOFTWARE
            }
        )

        decoder.setMemorySizePolicy(
            if (va.g_2.i(options, q.l_2.i)) {
                ImageDecoder.MEMORY_POLICY_LOW_RAM
            } else {
                ImageDecoder.MEMORY_POLICY_DEFAULT
            }
        )

        va.g_2.i(options, q.l_2.d)?.let { colorSpace ->
            decoder.setTargetColorSpace(colorSpace)
        }
        decoder.setUnpremultipliedRequired(!va.g_2.i(options, q.l_2.e))
    }
}

/*
 * Decodes one source into a bitmap, calling a() on the lock before decoding and c() in finally, so
 * c() still runs when decoding throws. A BooleanRef is shared with HeaderSizeListener, and its
 * final value becomes DecodeResult.isSampled.
 */
package app.image.cache

import android.graphics.ImageDecoder

import kotlin.jvm.internal.Ref

class ImageDecodeTask(
    private val source: ImageDecoder.Source,
    closeable: CacheEntry,
    val options: q.q_2,
    private val lock: mh.e_2,
) : SuspendableAction {
    /**
     * Held as an AutoCloseable so that use closes the cache entry after decoding, even when
     * decoding fails.
     */
    private val closeable: AutoCloseable = closeable

    override suspend fun execute(): Any {
        (lock as mh.h_2).a()
        try {
            return closeable.use {
                val ref = Ref.BooleanRef()

                val bitmap = android.graphics.ImageDecoder.decodeBitmap(
                    source,
                    HeaderSizeListener(
                        this,
                        ref,
                    ),
                )

                DecodeResult(
                    image = d.a_2(bitmap, true),
                    isSampled = ref.element,
                )
            }
        } finally {
            (lock as mh.h_2).c()
        }
    }

}

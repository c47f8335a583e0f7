/*
 * Builds an ImageDecoder-based decode task for a cache result, or returns null. Null comes back
 * when the bitmap config is neither ARGB_8888 nor HARDWARE, or when no source kind fits. A
 * snapshot file is preferred when the entry's file system is qh.r_2.a. Otherwise the metadata type
 * picks an asset name, an asset descriptor, a resource id or a buffer descriptor. Every task
 * shares decodeLock.
 */
package app.image.cache

import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.os.Build
import android.system.ErrnoException
import android.system.Os
import android.system.OsConstants

class ImageDecoderFactory(
    private val decodeLock: mh.i_2
) : SourceFactory {
    override fun create(result: i.j_2, options: q.q_2): SuspendableAction? {
        val config = va.g_2.i(options, q.l_2.c)
        if (config != Bitmap.Config.ARGB_8888 && config != Bitmap.Config.HARDWARE) return null

        val source = result.a
        // The check uses reference identity, so any other FileSystem instance falls through to the
        // metadata branches.
        val file = if (source.getPath() === qh.r_2.a) source.getSnapshot() else null

        val decoderSource = when {

            file != null -> {

                ImageDecoder.createSource(file.f())
            }
            else -> {

                val metadata = source.getMetadata()
                val context = options.a

                when {
                    metadata is TextSource -> {
                        ImageDecoder.createSource(
                            context.assets,
                            metadata.text,
                        )
                    }

                    metadata is AssetSource && Build.VERSION.SDK_INT >= 29 -> {

                        try {
                            val descriptor = metadata.descriptor
                            // Rewinds the descriptor to the asset's start offset so decoding
                            // begins at the asset, not wherever an earlier read left it. An
                            // ErrnoException makes the factory return null. The callable form of
                            // createSource needs API 29.
                            Os.lseek(descriptor.fileDescriptor, descriptor.startOffset, OsConstants.SEEK_SET)
                            ImageDecoder.createSource { descriptor }
                        } catch (e: ErrnoException) {
                            null
                        }
                    }

                    // Resource ids are resolved through this app's resources, so only resources
                    // from the app's own package qualify.
                    metadata is ResourceSource &&
                            metadata.packageName == context.packageName -> {

                        ImageDecoder.createSource(context.resources, metadata.id)
                    }

                    metadata is BufferSource -> {

                        ImageDecoder.createSource(metadata.descriptor)
                    }

                    else -> null
                }
            }
        } ?: return null

        return ImageDecodeTask(decoderSource, source, options, decodeLock)
    }
}

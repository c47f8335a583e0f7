/*
 * Wraps an already-open buffered source, its file system and its metadata as a cache entry,
 * guarding the mutable state with one lock and a closed flag. After close, getSnapshot and source
 * throw IllegalStateException. While the entry is open, getSnapshot returns null, so no file path
 * is ever handed out.
 */
package app.image.cache

import app.layout.FieldState
import okio.BufferedSource
import okio.FileSystem
import okio.Path
import okio.buffer

class FileImageSource(
    private var bufferedSource: BufferedSource?,
    private val fileSystem: FileSystem,
    private val metadata: FieldState,
) : CacheEntry {
    /**
     * Serializes source access against close, so no reader can obtain the source after it has been
     * closed.
     */
    private  val lock = Any()
    private var closed = false

    override fun getPath(): FileSystem = fileSystem

    override fun getMetadata(): FieldState? = metadata

    override fun getSnapshot(): Path? {
        synchronized(lock) {
            check(!closed) { "closed" }
            return null
        }
    }

    override fun source(): BufferedSource {
        synchronized(lock) {
            check(!closed) { "closed" }
            // There is no file to reopen, so a missing source fails here.
            return bufferedSource ?: fileSystem.source(null!!).buffer().also { bufferedSource = it }
        }
    }

    /**
     * The closed flag is set before the source is closed. Runtime exceptions from closing
     * propagate, while checked ones are swallowed.
     */
    override fun close() {
        synchronized(lock) {
            closed = true
            val source = bufferedSource
            if (source != null) {
                try {
                    source.close()
                } catch (e: RuntimeException) {
                    throw e
                } catch (e: Exception) {
                }
            }
        }
    }
}

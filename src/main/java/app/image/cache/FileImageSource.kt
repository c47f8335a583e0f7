package app.image.cache

/**
 * Cache entry over an already open source, with no snapshot: getSnapshot always returns null.
 */
class FileImageSource(
    private var bufferedSource: qh.m_2?,
    private val fileSystem: qh.r_2,
    private val metadata: dd.h_2,
) : CacheEntry {
    private  val lock = Any()
    private var closed = false

    override fun getPath(): qh.r_2 = fileSystem

    override fun getMetadata(): dd.h_2? = metadata

    override fun getSnapshot(): qh.e0_2? {
        synchronized(lock) {
            check(!closed) { "closed" }
            return null
        }
    }

    override fun source(): qh.m_2 {
        synchronized(lock) {
            check(!closed) { "closed" }
            // There is no file to reopen, so a missing source fails here.
            return bufferedSource ?: zc.b.d(fileSystem.n(null!!)).also { bufferedSource = it }
        }
    }

    /**
     * closed is set before closing, so later calls fail their check even if close throws.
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

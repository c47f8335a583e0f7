package app.image

import android.content.Context

object ImageLoaders {

    @JvmField
    val holder = ResultHolder()

    /** Returns the singleton [ImageLoader], creating and publishing it on first use. */
    @JvmStatic
    fun getImageLoader(context: Context): ImageLoader {
        // The fast path skips the loop and loader creation once a loader has been published.
        val updater = ResultHolder.valueUpdater
        (updater.get(holder) as? ImageLoader)?.let { return it }
        // The loader created here is reused if the publishing attempt has to be retried.
        var created: ImageLoader? = null
        // This is a compare-and-set loop. If another thread publishes a loader first, its loader
        // is returned and the one built here is dropped unused.
        while (true) {
            val current = updater.get(holder)
            val next = if (current is ImageLoader) {
                current
            } else {
                created ?: ImageLoaderFactory.newImageLoader(context).also { created = it }
            }
            if (updater.compareAndSet(holder, current, next)) {
                return next
            }
        }
    }
}

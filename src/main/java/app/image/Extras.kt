package app.image

/** Extra data added by the caller. */
data class Extras(
    val data: Map<Key<*>, Any>,
) {

    companion object {
        /**
         * There is one shared empty instance, exposed as a plain field for Java callers.
         */
        @JvmField
        val EMPTY = ValueMapBuilder<Key<*>, Any>().toImmutable()
    }
}

package app.image

/** Equality, hash code and text are based on [key] alone. */
class CacheKey(
    val key: String,

    val memoryKey: String,

    val diskKey: String,

    val extraKey: String,

    val tag: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Keys with the same key are equal even when memoryKey, diskKey, extraKey or tag differ.
        return other is CacheKey && other.key == key
    }

    override fun hashCode() = key.hashCode()

    override fun toString() = key
}

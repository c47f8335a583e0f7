/*
 * Key equal to another only with the same equalizer, an equal tag, and values equivalent under the
 * equalizer cast to EqualityStrategy, not the value's own equals.
 */
package app.util.keyed

import app.image.ImageLoader
import app.ui.measure.EqualityKind
import app.ui.measure.EqualityStrategy

class TypedValueKey(
    val value: Any?,
    val equalizer: EqualityKind,
    val tag: ImageLoader
) {
    override fun equals(other: Any?): Boolean =
        when {
            this === other -> true
            other is TypedValueKey ->
                equalizer == other.equalizer &&
                        with(equalizer as EqualityStrategy) { value.isEquivalentTo(other.value) } &&
                        tag == other.tag
            else -> false
        }

    /**
     * Hash mixes the equalizer, the value's equivalenceHash and the tag, matching the three checks
     * in equals.
     */
    override fun hashCode(): Int =
        31 * with(equalizer as EqualityStrategy) { 31 * equalizer.hashCode() + value.equivalenceHash() } + tag.hashCode()
}

/*
 * Pairs a decoded image with whether the decoder shrank it.
 */
package app.image.cache

data class DecodeResult(
    val image: d.n_2,
    val isSampled: Boolean,
)

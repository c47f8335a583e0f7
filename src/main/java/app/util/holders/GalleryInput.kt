/*
 * Carries the images to show and the index to open first.
 */
package app.util.holders

data class GalleryInput(
    val images: List<Any>,
    val startPosition: Int,
) {
    override fun toString(): String = "In(images=$images, startPosition=$startPosition)"
}

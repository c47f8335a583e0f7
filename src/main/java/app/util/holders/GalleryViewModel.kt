/*
 * Holds the images and starting index that GalleryView renders.
 */
package app.util.holders

data class GalleryViewModel(
    val images: List<Any>,
    val startPosition: Int,
) {
    override fun toString(): String = "ViewModel(images=$images, startPosition=$startPosition)"
}

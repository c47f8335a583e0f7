/*
 * Holds the four strings placed into the share message.
 */
package discount

data class SharingModel(
    val code: String,
    val currency: String,
    val friendGet: String,
    val url: String
)

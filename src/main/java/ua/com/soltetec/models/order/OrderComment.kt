/*
 * Holds comment and porch text. Both emptiness checks consider only these two strings, not
 * editedManually.
 */
package ua.com.soltetec.models.order

data class OrderComment(
    val comment: String = "",
    val porch: String = "",
    val editedManually: Boolean = false,
) {
    fun isEmpty(): Boolean = comment.isEmpty() && porch.isEmpty()

    fun isNotEmpty(): Boolean = comment.isNotEmpty() || porch.isNotEmpty()
}

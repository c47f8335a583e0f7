/*
 * Holds a rating and a nullable comment; toString labels it Out.
 */
package app.feedback.rating

data class FeedbackOut(
    val rating: Int,
    val comment: String?
) {
    override fun toString(): String = "Out(rating=$rating, comment=$comment)"
}

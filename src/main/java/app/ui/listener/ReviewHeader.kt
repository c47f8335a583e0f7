/*
 * A section title row in the reviews list; the diff callback matches headers by their title.
 */
package app.ui.listener

internal data class ReviewHeader(
    val title: String
)

/*
 * Holds one part of a debt: a title and its cost string.
 */
package app.debt

data class DebtPartViewModel(
    val title: String,
    val cost: String
)

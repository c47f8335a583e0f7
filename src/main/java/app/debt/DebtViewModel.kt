/*
 * Holds one debt's date, its destination and its cost parts.
 */
package app.debt

import java.util.ArrayList

data class DebtViewModel(
    val date: String,
    val destination: String,
    val parts: ArrayList<DebtPartViewModel>
)

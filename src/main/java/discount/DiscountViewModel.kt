/*
 * Holds the code and description that action 1 hands to showDiscountInfo.
 */
package discount

import app.session2.StringArgs

data class DiscountViewModel(
    val code: String,
    val description: StringArgs
) {
    override fun toString(): String = "ViewModel(code=$code, description=$description)"
}

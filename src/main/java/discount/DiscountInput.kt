/*
 * Carries an optional Discount, and toString prints it as In(...).
 */
package discount

import ua.com.soltetec.models.Discount

data class DiscountInput(val discount: Discount?) {
    override fun toString(): String = "In(discount=$discount)"
}

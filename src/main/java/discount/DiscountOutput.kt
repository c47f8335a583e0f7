/*
 * Wraps an optional Discount, and toString labels it Out(...).
 */
package discount

import ua.com.soltetec.models.Discount

data class DiscountOutput(val discount: Discount?) {
    override fun toString(): String = "Out(discount=$discount)"
}

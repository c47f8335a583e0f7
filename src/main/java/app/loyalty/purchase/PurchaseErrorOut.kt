/*
 * Carries a purchase failure's error code as an output value; the code may be null.
 */
package app.loyalty.purchase

data class PurchaseErrorOut(val purchaseErrorCode: Int?) {
    override fun toString(): String = "Out(purchaseErrorCode=$purchaseErrorCode)"
}

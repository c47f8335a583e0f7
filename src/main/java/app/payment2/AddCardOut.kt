/*
 * Holds the add-card result: whether payment data changed and the id of any added method.
 */
package app.payment2

data class AddCardOut(val isDataChanged: Boolean = false, val addedPaymentMethodId: String? = null) {
    override fun toString(): String =
        "Out(isDataChanged=$isDataChanged, addedPaymentMethodId=$addedPaymentMethodId)"
}

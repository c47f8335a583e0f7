/*
 * Holds the result of amount entry; by default it reports a cancel with no amount.
 */
package app.amount

data class AmountOutput(
	internal val isCancel: Boolean = true,
	internal val amount: Double? = null,
) {
	override fun toString(): String = "Out(isCancel=$isCancel, amount=$amount)"
}

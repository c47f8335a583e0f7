/*
 * Holds a view action that carries an input string for the amount component.
 */
package app.amount

data class OnInputAction(val value: String) : AmountViewAction() {
	override fun toString(): String = "OnInput(value=$value)"
}

/*
 * Holds the starting data for the amount component: a title, optional extra text, an optional
 * initial amount, a step and a maximum.
 */
package app.amount

import com.google.android.gms.internal.measurement.ResolvableText
import app.session2.StringRes2

/**
 * Данные для инициализации компонента
 */
data class AmountInput(
	internal val title: StringRes2,
	internal val additionalInfo: ResolvableText?,
	internal val initAmount: Double?,
	internal val step: Double,
	internal val maxAmount: Double,
) {
	/**
	 * Prints as the short form In(...) rather than the full class name, the same way the output
	 * and view model classes do.
	 */
	override fun toString(): String =
		"In(title=$title, additionalInfo=$additionalInfo, initAmount=$initAmount, step=$step, maxAmount=$maxAmount)"
}

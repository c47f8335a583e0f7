/*
 * Describes what the amount view displays: texts, the amount, whether decimals are used, and
 * whether the decrement and increment controls are enabled.
 */
package app.amount

import com.google.android.gms.internal.measurement.ResolvableText

/**
 * Отображаемая модель
 */
data class AmountViewModel(
	internal val title: ResolvableText,
	internal val additionalInfo: ResolvableText?,
	internal val amount: Double?,
	internal val isDecimal: Boolean,
	internal val decrementEnabled: Boolean,
	internal val incrementEnabled: Boolean,
) {
	/**
	 * Short ViewModel(...) form for logging; the plus sign only splits one long string literal
	 * across two lines.
	 */
	override fun toString(): String =
		"ViewModel(title=$title, additionalInfo=$additionalInfo, amount=$amount, isDecimal=$isDecimal, " +
			"decrementEnabled=$decrementEnabled, incrementEnabled=$incrementEnabled)"
}

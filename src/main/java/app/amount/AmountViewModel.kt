package app.amount

import com.google.android.gms.internal.measurement.w4_2

/**
 * Отображаемая модель
 */
data class AmountViewModel(
	internal val title: w4_2,
	internal val additionalInfo: w4_2?,
	internal val amount: Double?,
	internal val isDecimal: Boolean,
	internal val decrementEnabled: Boolean,
	internal val incrementEnabled: Boolean,
) {
	/**
	 * Prints the "ViewModel" prefix instead of the class name. All six fields are included.
	 */
	override fun toString(): String =
		"ViewModel(title=$title, additionalInfo=$additionalInfo, amount=$amount, isDecimal=$isDecimal, " +
			"decrementEnabled=$decrementEnabled, incrementEnabled=$incrementEnabled)"
}

/*
 * Holds what createComponent receives: the currency, estimate request input, available payment
 * methods, an optional preselected method and an optional filter list.
 */
package app.compose.ui

import ua.com.soltetec.api.EstimateRequest
import ua.com.soltetec.countrydata.Currency
import ua.com.soltetec.models.PaymentMethod
import ua.com.soltetec.models.PaymentMethods

data class OrderPaymentsInput(
	val currency: Currency,
	val estimateIn: EstimateRequest.Input,
	val paymentMethods: PaymentMethods,
	val selectedPaymentMethod: PaymentMethod?,
	val paymentMethodsFilter: List<PaymentMethod>?
) {
	/**
	 * Prints under the short name In, matching the style of Out and ViewModel.
	 */
	override fun toString(): String =
		"In(currency=$currency, estimateIn=$estimateIn, paymentMethods=$paymentMethods, selectedPaymentMethod=$selectedPaymentMethod, paymentMethodsFilter=$paymentMethodsFilter)"
}

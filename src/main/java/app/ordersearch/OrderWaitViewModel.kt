/*
 * Groups into one immutable value an order's place, payment, tariff, price, comment and time data
 * together with counts and flags; only errorStatus and searchAnimation may be null.
 */
package app.ordersearch

import app.storage2.ComposableFunctionBase
import ua.com.soltetec.models.order.OrderComment
import ua.com.soltetec.models.order.OrderTime

data class OrderWaitViewModel(
	val firstPlace: PlaceViewModel,
	val lastPlace: PlaceViewModel,
	val payment: PaymentViewModel,
	val tariff: TariffViewModel,
	val price: PriceViewModel,
	val comment: OrderComment,
	val orderTime: OrderTime,
	val errorStatus: ErrorStatusViewModel?,
	val optionsCount: Int,
	val ixdaLin: Boolean,
	val paymentsEnabled: Boolean,
	val hasEstimation: Boolean,
	val isEditing: Boolean,
	val placesCount: Int,
	val isLoading: Boolean,
	val isDelivery: Boolean,
	val searchAnimation: ComposableFunctionBase?,
) {
	/**
	 * Prints under the name ViewModel instead of the class name, listing all seventeen properties
	 * in declaration order.
	 */
	override fun toString(): String =
		"ViewModel(firstPlace=$firstPlace, lastPlace=$lastPlace, payment=$payment, tariff=$tariff, price=$price" +
			", comment=$comment, orderTime=$orderTime, errorStatus=$errorStatus, optionsCount=$optionsCount" +
			", ixdaLin=$ixdaLin, paymentsEnabled=$paymentsEnabled, hasEstimation=$hasEstimation, isEditing=$isEditing" +
			", placesCount=$placesCount, isLoading=$isLoading, isDelivery=$isDelivery, searchAnimation=$searchAnimation)"
}

/*
 * Plain value holding a tariff's name, passenger count and icon resource id.
 */
package app.ordersearch

data class TariffViewModel(
	val name: String,
	val passengers: Int,
	val iconResId: Int
)

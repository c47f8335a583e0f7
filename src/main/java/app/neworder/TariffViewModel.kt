package app.neworder

/**
 * Display data for one tariff: name, passenger count, icon resource and delivery flag.
 */
data class TariffViewModel(
    val name: String,
    val passengersCount: Int,
    val iconResId: Int,
    val isDelivery: Boolean,
)

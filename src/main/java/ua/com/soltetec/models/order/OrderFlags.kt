package ua.com.soltetec.models.order

/**
 * UI and feature flags of an order.
 */
data class OrderFlags(
    val showScreenConversion: Boolean = false,
    val showScreenSupportBusiness: Boolean = false,
    val googlePlaceFeed: Boolean = false,

    val manualInProgress: Boolean = false,
    val manualComplete: Boolean = false,

    val showTipsHint: Boolean = false,
    val idlePaid: Boolean = false,

    val canChangePaymentMethod: Boolean = false,
    val enableDriverFullInfo: Boolean = false,
    val enableInvoice: Boolean = false,
    val showCanChangePaymentHint: Boolean = false,
    val chatAvailable: Boolean = false,
    val chatEnabled: Boolean = false
)

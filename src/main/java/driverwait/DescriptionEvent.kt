package driverwait

/**
 * Base of the driver-wait screen's clicks that may first show a feature description; the
 * Show*Description events carry the options of the description to show.
 */
sealed class DescriptionEvent : DriverWaitEvent() {
    object MenuOptionsClicked : DescriptionEvent()
    object CancelOrderClicked : DescriptionEvent()
    object CallDriverClicked : DescriptionEvent()
    object EditOrderClicked : DescriptionEvent()
    object DriverClicked : DescriptionEvent()
    object PayToDriverClicked : DescriptionEvent()
    object OrderChatClicked : DescriptionEvent()
    object ChangeCarClicked : DescriptionEvent()
    object ClassInfoClicked : DescriptionEvent()
    object CommentClicked : DescriptionEvent()
    object LevelUpClicked : DescriptionEvent()
    object OptionsEditClicked : DescriptionEvent()
    object PaymentMethodClicked : DescriptionEvent()
    object PlacesEditClicked : DescriptionEvent()
    object PorchClicked : DescriptionEvent()
    object ShareOrderClicked : DescriptionEvent()
}

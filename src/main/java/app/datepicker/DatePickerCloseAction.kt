package app.datepicker

/**
 * The picker was closed without a choice; also the initial value of the view-action channel.
 */
object DatePickerCloseAction : DatePickerViewAction() {
    override fun toString(): String = "Close"
}

package app.ui.sheet

/**
 * Component action asking the view to place text on the clipboard.
 */
data class CopyText(
    val text: String,
) : PaymentAction()

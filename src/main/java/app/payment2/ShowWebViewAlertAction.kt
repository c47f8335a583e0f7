package app.payment2

/** Asks the add card page to show the alert about updating the system web view. */
object ShowWebViewAlertAction : AddCardAction()

package app.amount

/** Confirms the entered amount. */
object ConfirmAction : AmountViewAction()

package app.amount

/** Back from the amount screen, which leaves it without an amount. */
object BackAction : AmountViewAction()

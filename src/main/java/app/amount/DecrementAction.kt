package app.amount

/** Lowers the amount by one step. */
object DecrementAction : AmountViewAction()

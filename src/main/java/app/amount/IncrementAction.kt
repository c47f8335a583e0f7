package app.amount

/** Raises the amount by one step. */
object IncrementAction : AmountViewAction()

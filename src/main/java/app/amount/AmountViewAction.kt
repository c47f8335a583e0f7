package app.amount

/** Action of the enter amount view. */
abstract class AmountViewAction

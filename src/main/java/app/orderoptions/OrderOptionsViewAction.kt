package app.orderoptions

/** Action of the order options view. */
abstract class OrderOptionsViewAction

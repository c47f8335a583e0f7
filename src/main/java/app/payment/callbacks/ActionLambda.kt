package app.payment.callbacks

/** Action of the select payment view: a chosen payment method, or none. */
abstract class ActionLambda

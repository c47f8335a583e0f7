package app.neworder

/**
 * Action of the new order screen: the clicks and requests that the view sends to its component
 * through the view-action channel.
 */
abstract class NewOrderAction

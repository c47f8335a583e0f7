package app.payment2

/** Result of the add card page: the added card or a request error. */
abstract class AddCardAction

package app.payment2

/** Back from the add card page. */
object BackAction : AddCardAction()

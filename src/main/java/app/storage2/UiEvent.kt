package app.storage2

/** Event of the check view: a rating, an option, paying to the driver's card. */
abstract class UiEvent : BaseAction()

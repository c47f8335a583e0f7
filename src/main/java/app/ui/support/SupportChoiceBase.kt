package app.ui.support

/**
 * Base of the support screen's choices (call, mail, chat, back).
 */
abstract class SupportChoiceBase

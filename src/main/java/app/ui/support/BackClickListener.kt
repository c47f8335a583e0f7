package app.ui.support

/**
 * A command of the support choice screen to its component: write an email or start the chat.
 */
abstract class BackClickListener

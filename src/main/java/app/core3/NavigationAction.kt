package app.core3

/**
 * A navigation click on the main screen's map buttons.
 */
abstract class NavigationAction

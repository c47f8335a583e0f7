package app.menu

/** An action that the menu hands to its component rather than to the view. */
abstract class ComponentAction

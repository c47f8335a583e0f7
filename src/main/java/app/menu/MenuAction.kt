package app.menu

/** An action from the side menu, handled by [ua.com.soltetec.components.menu.MenuComponent]. */
abstract class MenuAction

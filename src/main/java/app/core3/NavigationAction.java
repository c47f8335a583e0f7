package app.core3;

/**
 * Action of the main screen's map controls: none, a tagged click, or a jump to the road or the
 * driver.
 */
public abstract class NavigationAction {
}

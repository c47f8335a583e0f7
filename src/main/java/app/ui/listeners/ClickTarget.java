/*
 * A marker interface with no members, used as the declared type of ActionClickListener's target.
 */
package app.ui.listeners;

public interface ClickTarget {
}

/*
 * Empty abstract base type that this package's action classes extend.
 */
package app.ui.listener;

public abstract class ReviewAction {
}

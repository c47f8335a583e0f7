/*
 * Defines two shared ConfirmUpdatesPresenter instances, CONFIRMED and DISMISSED, with no fields.
 */
package app.orders.updates;

public final class ConfirmUpdatesDefault extends ConfirmUpdatesPresenter {
    public static final ConfirmUpdatesDefault CONFIRMED = new ConfirmUpdatesDefault();
    public static final ConfirmUpdatesDefault DISMISSED = new ConfirmUpdatesDefault();
}

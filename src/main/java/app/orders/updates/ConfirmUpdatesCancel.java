/*
 * Supplies a single shared CancelStatus instance that adds no members of its own.
 */
package app.orders.updates;

public final class ConfirmUpdatesCancel extends CancelStatus {
    public static final ConfirmUpdatesCancel INSTANCE = new ConfirmUpdatesCancel();
}

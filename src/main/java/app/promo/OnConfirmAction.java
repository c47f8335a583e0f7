/*
 * Stateless ViewAction singleton; INSTANCE is the shared value, but equality is by type, so a
 * separately constructed OnConfirmAction also compares equal.
 */
package app.promo;

public final class OnConfirmAction extends ViewAction {
    public static final OnConfirmAction INSTANCE = new OnConfirmAction();

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            return other instanceof OnConfirmAction;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -2004002853;
    }

    @Override
    public final String toString() {
        return "OnConfirm";
    }
}

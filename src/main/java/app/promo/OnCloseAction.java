/*
 * Stateless ViewAction singleton with value-style equality, so any OnCloseAction instance matches
 * any other.
 */
package app.promo;

public final class OnCloseAction extends ViewAction {
    public static final OnCloseAction INSTANCE = new OnCloseAction();

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            return other instanceof OnCloseAction;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is a constant, which stays consistent with equals because all instances compare
        // equal.
        return 1620171219;
    }

    @Override
    public final String toString() {
        return "OnClose";
    }
}

/*
 * Stateless OrderAction singleton; equals returns early on identity, then falls back to an
 * instanceof check, so every BackAction instance is interchangeable.
 */
package app.tripdetails;

public final class BackAction extends OrderAction {
    public static final BackAction INSTANCE = new BackAction();

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            return other instanceof BackAction;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1532260772;
    }

    @Override
    public final String toString() {
        return "Back";
    }
}

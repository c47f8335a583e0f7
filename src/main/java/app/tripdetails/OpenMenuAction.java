/*
 * Stateless OrderAction singleton; instanceof in equals rejects null and other actions, while any
 * OpenMenuAction instance compares equal to INSTANCE.
 */
package app.tripdetails;

public final class OpenMenuAction extends OrderAction {
    public static final OpenMenuAction INSTANCE = new OpenMenuAction();

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            return other instanceof OpenMenuAction;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 912277766;
    }

    @Override
    public final String toString() {
        return "OpenMenu";
    }
}

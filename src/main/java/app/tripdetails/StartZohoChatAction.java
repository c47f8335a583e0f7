/*
 * Stateless OrderAction singleton; equals tests only the class, hashCode returns a fixed constant
 * and toString drops the Action suffix from the class name.
 */
package app.tripdetails;

public final class StartZohoChatAction extends OrderAction {
    public static final StartZohoChatAction INSTANCE = new StartZohoChatAction();

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            return other instanceof StartZohoChatAction;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1442220761;
    }

    @Override
    public final String toString() {
        return "StartZohoChat";
    }
}

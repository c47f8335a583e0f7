/*
 * Stateless OrderAction singleton whose equals accepts any instance of this class, paired with a
 * constant hash and a fixed toString name.
 */
package app.tripdetails;

public final class AddDriverToBackListAction extends OrderAction {
    public static final AddDriverToBackListAction INSTANCE = new AddDriverToBackListAction();

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            return other instanceof AddDriverToBackListAction;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1292944492;
    }

    @Override
    public final String toString() {
        return "AddDriverToBackList";
    }
}

/*
 * Stateless OrderAction singleton; equals holds for any ReverseAction, and the constant hash code
 * keeps equal instances in the same hash bucket.
 */
package app.tripdetails;

public final class ReverseAction extends OrderAction {
    public static final ReverseAction INSTANCE = new ReverseAction();

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            return other instanceof ReverseAction;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 2115391749;
    }

    @Override
    public final String toString() {
        return "Reverse";
    }
}

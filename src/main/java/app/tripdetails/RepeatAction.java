/*
 * Stateless OrderAction singleton whose equals, hashCode and toString make it behave as a value:
 * any two instances are equal and share one hash.
 */
package app.tripdetails;

public final class RepeatAction extends OrderAction {
    public static final RepeatAction INSTANCE = new RepeatAction();

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            return other instanceof RepeatAction;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -209035496;
    }

    @Override
    public final String toString() {
        return "Repeat";
    }
}

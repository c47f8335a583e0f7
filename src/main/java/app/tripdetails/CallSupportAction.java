/*
 * Stateless OrderAction singleton with type-based equality and a fixed hash code, so it can serve
 * as a stable key or comparison value.
 */
package app.tripdetails;

public final class CallSupportAction extends OrderAction {
    public static final CallSupportAction INSTANCE = new CallSupportAction();

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            return other instanceof CallSupportAction;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 387189812;
    }

    @Override
    public final String toString() {
        return "CallSupport";
    }
}

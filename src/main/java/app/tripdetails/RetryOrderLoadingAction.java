/*
 * Stateless OrderAction singleton with type-based equality and a constant hash.
 */
package app.tripdetails;

public final class RetryOrderLoadingAction extends OrderAction {
    public static final RetryOrderLoadingAction INSTANCE = new RetryOrderLoadingAction();

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            return other instanceof RetryOrderLoadingAction;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -888638043;
    }

    @Override
    public final String toString() {
        // The printed name carries an AfterError suffix that the class name lacks, so logs show it
        // under that label.
        return "RetryOrderLoadingAfterError";
    }
}

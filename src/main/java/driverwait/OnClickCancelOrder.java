/*
 * Stateless driver wait event held as INSTANCE; equals tests only that the other object is an
 * OnClickCancelOrder, hashCode is fixed and toString returns the class name.
 */
package driverwait;

public final class OnClickCancelOrder extends DriverWaitEvent {
    public static final OnClickCancelOrder INSTANCE = new OnClickCancelOrder();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OnClickCancelOrder)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 868650438;
    }

    @Override
    public final String toString() {
        return "OnClickCancelOrder";
    }
}

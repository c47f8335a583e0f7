/*
 * Driver wait event with no payload, shared as INSTANCE; equals holds for any
 * OnClickCompleteOrder, hashCode returns a constant and toString gives the class name.
 */
package driverwait;

public final class OnClickCompleteOrder extends DriverWaitEvent {
    public static final OnClickCompleteOrder INSTANCE = new OnClickCompleteOrder();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OnClickCompleteOrder)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1603501543;
    }

    @Override
    public final String toString() {
        return "OnClickCompleteOrder";
    }
}

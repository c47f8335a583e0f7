/*
 * Data-free driver wait event available as INSTANCE; equals accepts any EditPayment, so copies are
 * interchangeable, hashCode is constant and toString yields EditPayment.
 */
package driverwait;

public final class EditPayment extends DriverWaitEvent {
    public static final EditPayment INSTANCE = new EditPayment();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EditPayment)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -96720511;
    }

    @Override
    public final String toString() {
        return "EditPayment";
    }
}

/*
 * Data-free driver wait event reached through INSTANCE; any OnClickPorch equals any other, the
 * hash is a fixed number and toString yields OnClickPorch.
 */
package driverwait;

public final class OnClickPorch extends DriverWaitEvent {
    public static final OnClickPorch INSTANCE = new OnClickPorch();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OnClickPorch)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -76536758;
    }

    @Override
    public final String toString() {
        return "OnClickPorch";
    }
}

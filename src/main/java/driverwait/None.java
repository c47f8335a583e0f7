/*
 * Driver wait event with no fields, reached as INSTANCE; equality is by class alone, the hash code
 * never changes and the text form is None.
 */
package driverwait;

public final class None extends DriverWaitEvent {
    public static final None INSTANCE = new None();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof None)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -536385037;
    }

    @Override
    public final String toString() {
        return "None";
    }
}

/*
 * Driver wait event with no data, shared as INSTANCE; equality depends only on the class, so all
 * ChangeCar objects are interchangeable, with a constant hash and name text.
 */
package driverwait;

public final class ChangeCar extends DriverWaitEvent {
    public static final ChangeCar INSTANCE = new ChangeCar();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ChangeCar)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 122148905;
    }

    @Override
    public final String toString() {
        return "ChangeCar";
    }
}

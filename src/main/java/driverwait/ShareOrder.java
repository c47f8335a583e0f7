/*
 * Stateless driver wait event exposed as INSTANCE; any two ShareOrder objects are equal because
 * only the type is tested, with a constant hash and name text.
 */
package driverwait;

public final class ShareOrder extends DriverWaitEvent {
    public static final ShareOrder INSTANCE = new ShareOrder();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ShareOrder)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -178725590;
    }

    @Override
    public final String toString() {
        return "ShareOrder";
    }
}

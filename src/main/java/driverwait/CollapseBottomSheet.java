/*
 * Driver wait effect carrying no data, shared as INSTANCE; any two CollapseBottomSheet objects are
 * equal because only the type is compared, and the hash is a constant.
 */
package driverwait;

public final class CollapseBottomSheet extends DriverWaitEffect {
    public static final CollapseBottomSheet INSTANCE = new CollapseBottomSheet();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CollapseBottomSheet)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -712090518;
    }

    @Override
    public final String toString() {
        return "CollapseBottomSheet";
    }
}

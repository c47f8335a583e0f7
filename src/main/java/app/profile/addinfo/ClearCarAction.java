/*
 * Defines a singleton ViewAction named ClearCar. equals holds for any ClearCarAction instance,
 * hashCode returns one fixed constant, and toString gives ClearCar.
 */
package app.profile.addinfo;

public final class ClearCarAction extends ViewAction {
    public static final ClearCarAction INSTANCE = new ClearCarAction();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ClearCarAction)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 2066151577;
    }

    @Override
    public final String toString() {
        return "ClearCar";
    }
}

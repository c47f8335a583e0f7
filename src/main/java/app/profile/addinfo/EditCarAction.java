/*
 * Defines a singleton ViewAction named EditCar. equals holds for any EditCarAction instance,
 * hashCode returns one fixed constant, and toString gives EditCar.
 */
package app.profile.addinfo;

public final class EditCarAction extends ViewAction {
    public static final EditCarAction INSTANCE = new EditCarAction();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EditCarAction)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -738464552;
    }

    @Override
    public final String toString() {
        return "EditCar";
    }
}

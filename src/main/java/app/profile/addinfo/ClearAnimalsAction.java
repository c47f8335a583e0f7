/*
 * Defines a singleton ViewAction named ClearAnimals. equals holds for any ClearAnimalsAction
 * instance, hashCode returns one fixed constant, and toString gives ClearAnimals.
 */
package app.profile.addinfo;

public final class ClearAnimalsAction extends ViewAction {
    public static final ClearAnimalsAction INSTANCE = new ClearAnimalsAction();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ClearAnimalsAction)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -747782084;
    }

    @Override
    public final String toString() {
        return "ClearAnimals";
    }
}

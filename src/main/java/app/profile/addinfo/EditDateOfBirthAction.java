/*
 * Defines a singleton ViewAction named EditDateOfBirth. equals holds for any EditDateOfBirthAction
 * instance, hashCode returns one fixed constant, and toString gives EditDateOfBirth.
 */
package app.profile.addinfo;

public final class EditDateOfBirthAction extends ViewAction {
    public static final EditDateOfBirthAction INSTANCE = new EditDateOfBirthAction();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EditDateOfBirthAction)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1757415778;
    }

    @Override
    public final String toString() {
        return "EditDateOfBirth";
    }
}

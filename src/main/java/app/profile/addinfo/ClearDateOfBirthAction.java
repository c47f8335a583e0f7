/*
 * Defines a singleton ViewAction named ClearDateOfBirth. equals holds for any
 * ClearDateOfBirthAction instance, hashCode returns one fixed constant, and toString gives
 * ClearDateOfBirth.
 */
package app.profile.addinfo;

public final class ClearDateOfBirthAction extends ViewAction {
    public static final ClearDateOfBirthAction INSTANCE = new ClearDateOfBirthAction();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ClearDateOfBirthAction)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1681411745;
    }

    @Override
    public final String toString() {
        return "ClearDateOfBirth";
    }
}

/*
 * Defines a singleton ViewAction named EditAnimals. equals holds for any EditAnimalsAction
 * instance, hashCode returns one fixed constant, and toString gives EditAnimals.
 */
package app.profile.addinfo;

public final class EditAnimalsAction extends ViewAction {
    public static final EditAnimalsAction INSTANCE = new EditAnimalsAction();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EditAnimalsAction)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 337673467;
    }

    @Override
    public final String toString() {
        return "EditAnimals";
    }
}

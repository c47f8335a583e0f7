/*
 * Defines a singleton ViewAction named EditSex. equals holds for any EditSexAction instance,
 * hashCode returns one fixed constant, and toString gives EditSex.
 */
package app.profile.addinfo;

public final class EditSexAction extends ViewAction {
    public static final EditSexAction INSTANCE = new EditSexAction();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EditSexAction)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -738449046;
    }

    @Override
    public final String toString() {
        return "EditSex";
    }
}

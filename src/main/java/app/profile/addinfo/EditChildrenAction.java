/*
 * Defines a singleton ViewAction named EditChildren. equals holds for any EditChildrenAction
 * instance, hashCode returns one fixed constant, and toString gives EditChildren.
 */
package app.profile.addinfo;

public final class EditChildrenAction extends ViewAction {
    public static final EditChildrenAction INSTANCE = new EditChildrenAction();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EditChildrenAction)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 37712763;
    }

    @Override
    public final String toString() {
        return "EditChildren";
    }
}

/*
 * Field-less menu action printed as "ForBusiness". Its equals accepts any ForBusinessAction, so
 * separately created instances still equal instance and share its hash code.
 */
package app.menu;

public final class ForBusinessAction extends MenuAction {

    public static final ForBusinessAction instance = new ForBusinessAction();

    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof ForBusinessAction)) return false;
        final ForBusinessAction it = (ForBusinessAction) other;
        return true;
    }

    @Override
    public int hashCode() {
        return -307816601;
    }

    @Override
    public String toString() {
        return "ForBusiness";
    }

}

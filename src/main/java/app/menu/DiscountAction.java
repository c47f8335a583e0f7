/*
 * Field-less singleton menu action printed as "Discount". Any two instances compare equal through
 * the class check, and all of them return the same fixed hash code.
 */
package app.menu;

public final class DiscountAction extends MenuAction {

    public static final DiscountAction instance = new DiscountAction();

    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof DiscountAction)) return false;
        final DiscountAction it = (DiscountAction) other;
        return true;
    }

    @Override
    public int hashCode() {
        return -2012643773;
    }

    @Override
    public String toString() {
        return "Discount";
    }

}

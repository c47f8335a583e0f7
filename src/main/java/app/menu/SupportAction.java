/*
 * Singleton menu action printed as "Support". With no fields, all instances are equal and hash to
 * one fixed value.
 */
package app.menu;

public final class SupportAction extends MenuAction {

    public static final SupportAction instance = new SupportAction();

    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof SupportAction)) return false;
        final SupportAction it = (SupportAction) other;
        return true;
    }

    @Override
    public int hashCode() {
        return -2067050867;
    }

    @Override
    public String toString() {
        return "Support";
    }

}

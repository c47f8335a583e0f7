/*
 * Singleton action of the ComponentAction kind, printed as "CloseDrawer". Because equality is by
 * class alone, every instance is interchangeable with instance and hashes the same.
 */
package app.menu;

public final class CloseDrawerAction extends ComponentAction {

    public static final CloseDrawerAction instance = new CloseDrawerAction();

    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof CloseDrawerAction)) return false;
        final CloseDrawerAction it = (CloseDrawerAction) other;
        return true;
    }

    @Override
    public int hashCode() {
        return -1370328059;
    }

    @Override
    public String toString() {
        return "CloseDrawer";
    }

}

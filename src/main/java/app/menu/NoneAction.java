/*
 * Singleton menu action printed as "None". Having no state, it treats all instances as equal and
 * gives each one the same hash code.
 */
package app.menu;

public final class NoneAction extends MenuAction {

    public static final NoneAction instance = new NoneAction();

    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof NoneAction)) return false;
        final NoneAction it = (NoneAction) other;
        return true;
    }

    @Override
    public int hashCode() {
        return 1884653882;
    }

    @Override
    public String toString() {
        return "None";
    }

}

/*
 * Singleton menu action printed as "OpenBecomeDriver". It holds no fields, so equality rests on
 * the class alone and the hash code never varies.
 */
package app.menu;

public final class OpenBecomeDriverAction extends MenuAction {

    public static final OpenBecomeDriverAction instance = new OpenBecomeDriverAction();

    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof OpenBecomeDriverAction)) return false;
        final OpenBecomeDriverAction it = (OpenBecomeDriverAction) other;
        return true;
    }

    @Override
    public int hashCode() {
        return 2123167547;
    }

    @Override
    public String toString() {
        return "OpenBecomeDriver";
    }

}

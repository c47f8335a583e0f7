/*
 * Field-less menu action printed as "Settings". Equality depends only on the class, which matches
 * the hashCode that is identical for every instance.
 */
package app.menu;

public final class SettingsAction extends MenuAction {

    public static final SettingsAction instance = new SettingsAction();

    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof SettingsAction)) return false;
        final SettingsAction it = (SettingsAction) other;
        return true;
    }

    @Override
    public int hashCode() {
        return -851196635;
    }

    @Override
    public String toString() {
        return "Settings";
    }

}

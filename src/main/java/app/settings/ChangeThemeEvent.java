/*
 * Stateless settings event with a shared INSTANCE. All ChangeThemeEvent objects compare equal, and
 * hashCode returns one constant to match.
 */
package app.settings;

public final class ChangeThemeEvent extends SettingsEvent {
    public static final ChangeThemeEvent INSTANCE = new ChangeThemeEvent();

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof ChangeThemeEvent);
    }

    @Override
    public int hashCode() {
        return 537993850;
    }

    @Override
    public String toString() {
        return "ChangeTheme";
    }
}

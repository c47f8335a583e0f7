/*
 * Stateless settings event with a shared INSTANCE. All OnCityEvent objects compare equal, and
 * hashCode returns one constant to match.
 */
package app.settings;

public final class OnCityEvent extends SettingsEvent {
    public static final OnCityEvent INSTANCE = new OnCityEvent();

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof OnCityEvent);
    }

    @Override
    public int hashCode() {
        return -978066231;
    }

    @Override
    public String toString() {
        return "OnCity";
    }
}

/*
 * Stateless settings event with a shared INSTANCE. All OnBackEvent objects compare equal, and
 * hashCode returns one constant to match.
 */
package app.settings;

public final class OnBackEvent extends SettingsEvent {
    public static final OnBackEvent INSTANCE = new OnBackEvent();

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof OnBackEvent);
    }

    @Override
    public int hashCode() {
        return -978104251;
    }

    @Override
    public String toString() {
        return "OnBack";
    }
}

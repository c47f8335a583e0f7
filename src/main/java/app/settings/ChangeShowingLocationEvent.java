/*
 * Stateless settings event with a shared INSTANCE. Any two ChangeShowingLocationEvent objects are
 * equal, so hashCode returns one fixed constant.
 */
package app.settings;

public final class ChangeShowingLocationEvent extends SettingsEvent {
    public static final ChangeShowingLocationEvent INSTANCE = new ChangeShowingLocationEvent();

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof ChangeShowingLocationEvent);
    }

    @Override
    public int hashCode() {
        return -7130613;
    }

    @Override
    public String toString() {
        return "ChangeShowingLocation";
    }
}

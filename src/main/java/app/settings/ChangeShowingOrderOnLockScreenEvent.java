/*
 * Stateless settings event with a shared INSTANCE. Equality holds for any
 * ChangeShowingOrderOnLockScreenEvent object, and the constant hash keeps hashed collections
 * consistent with it.
 */
package app.settings;

public final class ChangeShowingOrderOnLockScreenEvent extends SettingsEvent {
    public static final ChangeShowingOrderOnLockScreenEvent INSTANCE = new ChangeShowingOrderOnLockScreenEvent();

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof ChangeShowingOrderOnLockScreenEvent);
    }

    @Override
    public int hashCode() {
        return -1633547890;
    }

    @Override
    public String toString() {
        return "ChangeShowingOrderOnLockScreen";
    }
}

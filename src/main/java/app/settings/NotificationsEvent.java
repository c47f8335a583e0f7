/*
 * Stateless settings event with a shared INSTANCE. Any NotificationsEvent equals any other, and
 * the fixed hash keeps hashCode consistent with that.
 */
package app.settings;

public final class NotificationsEvent extends SettingsEvent {
    public static final NotificationsEvent INSTANCE = new NotificationsEvent();

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof NotificationsEvent);
    }

    @Override
    public int hashCode() {
        return 922147625;
    }

    @Override
    public String toString() {
        return "Notifications";
    }
}

/*
 * Singleton event whose equals matches any LogoutEvent. hashCode is one constant for every
 * instance, and toString returns Logout.
 */
package app.profile;

public final class LogoutEvent extends AppEvent {
    public static final LogoutEvent INSTANCE = new LogoutEvent();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LogoutEvent)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 82917172;
    }

    @Override
    public final String toString() {
        return "Logout";
    }
}

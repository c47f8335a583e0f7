/*
 * Stateless settings event with a shared INSTANCE. Every OpenDriversBlackListEvent compares equal,
 * and a constant hash keeps hashed collections consistent with that.
 */
package app.settings;

public final class OpenDriversBlackListEvent extends SettingsEvent {
    public static final OpenDriversBlackListEvent INSTANCE = new OpenDriversBlackListEvent();

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof OpenDriversBlackListEvent);
    }

    @Override
    public int hashCode() {
        return 1093142843;
    }

    @Override
    public String toString() {
        return "OpenDriversBlackList";
    }
}

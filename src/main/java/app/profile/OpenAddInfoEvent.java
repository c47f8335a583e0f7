/*
 * Singleton event: equals accepts any OpenAddInfoEvent, hashCode returns one fixed constant, and
 * toString returns OpenAddInfo.
 */
package app.profile;

public final class OpenAddInfoEvent extends AppEvent {
    public static final OpenAddInfoEvent INSTANCE = new OpenAddInfoEvent();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpenAddInfoEvent)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -350938149;
    }

    @Override
    public final String toString() {
        return "OpenAddInfo";
    }
}

/*
 * Map screen state for going back. Every BackState equals every other, so the hash is a fixed
 * constant.
 */
package app.ui.gps;

public final class BackState extends MapState {
    public static final BackState INSTANCE = new BackState();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return o instanceof BackState;
    }

    @Override
    public final int hashCode() {
        return 695848113;
    }

    @Override
    public final String toString() {
        return "Back";
    }
}

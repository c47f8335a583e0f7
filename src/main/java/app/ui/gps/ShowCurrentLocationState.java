package app.ui.gps;

/**
 * Map screen state asking the current location to be shown. Every instance is equal to every
 * other, so the hash is a single constant.
 */
public final class ShowCurrentLocationState extends MapState {
    public static final ShowCurrentLocationState INSTANCE = new ShowCurrentLocationState();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return o instanceof ShowCurrentLocationState;
    }

    @Override
    public final int hashCode() {
        return -413301113;
    }

    @Override
    public final String toString() {
        return "ShowCurrentLocation";
    }
}

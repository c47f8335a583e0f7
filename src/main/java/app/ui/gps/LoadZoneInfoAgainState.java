package app.ui.gps;

/**
 * Map screen state asking for the zone information to be loaded again. All instances are equal and
 * share one constant hash.
 */
public final class LoadZoneInfoAgainState extends MapState {
    public static final LoadZoneInfoAgainState INSTANCE = new LoadZoneInfoAgainState();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return o instanceof LoadZoneInfoAgainState;
    }

    @Override
    public final int hashCode() {
        return -1870415306;
    }

    @Override
    public final String toString() {
        return "LoadZoneInfoAgain";
    }
}

package app.ui.gps;

/**
 * Map screen state signalling completion. Every OnDoneState equals every other, so a constant hash
 * keeps hashing consistent with equals.
 */
public final class OnDoneState extends MapState {
    public static final OnDoneState INSTANCE = new OnDoneState();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return o instanceof OnDoneState;
    }

    @Override
    public final int hashCode() {
        return -921593013;
    }

    @Override
    public final String toString() {
        return "OnDone";
    }
}

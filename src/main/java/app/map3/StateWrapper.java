package app.map3;

/**
 * Tags a map event with a MapState; the constructor does not reject null.
 */
public final class StateWrapper implements MapEventTag {
    public final MapState state;

    public StateWrapper(MapState state) {
        this.state = state;
    }
}

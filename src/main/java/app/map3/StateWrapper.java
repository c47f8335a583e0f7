package app.map3;

/**
 * Tags a map event with the InfoWindowPositioner it concerns; the constructor does not reject null.
 */
public final class StateWrapper implements MapEventTag {
    public final InfoWindowPositioner state;

    public StateWrapper(InfoWindowPositioner state) {
        this.state = state;
    }
}

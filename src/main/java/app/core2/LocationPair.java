/*
 * Holder pairing a StateSource with a SourceState; the constructor takes them in reverse field
 * order.
 */
package app.core2;

public final class LocationPair {
    public final SourceState sourceState;
    public final StateSource stateSource;

    public LocationPair(StateSource stateSource, SourceState sourceState) {
        this.sourceState = sourceState;
        this.stateSource = stateSource;
    }
}

package app.ui.gps;

/**
 * Common base for the map screen's state objects, such as BackState.
 */
public abstract class MapState {
}

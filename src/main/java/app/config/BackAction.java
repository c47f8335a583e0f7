package app.config;

/**
 * Marker for a stateless action object.
 */
public interface BackAction {
}

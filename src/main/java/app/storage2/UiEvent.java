package app.storage2;

/**
 * Base of the events that the trip check screen reports.
 */
public abstract class UiEvent {
}

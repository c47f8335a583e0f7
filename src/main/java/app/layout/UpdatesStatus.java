package app.layout;

/**
 * State of an order's pending updates as the confirm alert shows it: confirmable, expired, or
 * impossible.
 */
public abstract class UpdatesStatus {
}

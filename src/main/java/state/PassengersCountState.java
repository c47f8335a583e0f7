package state;

/**
 * What the passengers count alert ends with: a selected count, or none when it was closed.
 */
public abstract class PassengersCountState {
}

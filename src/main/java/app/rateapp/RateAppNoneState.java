/*
 * Stateless marker exposed as one shared INSTANCE object.
 */
package app.rateapp;

public final class RateAppNoneState {
    public static final RateAppNoneState INSTANCE = new RateAppNoneState();
}

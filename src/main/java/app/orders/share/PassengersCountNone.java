/*
 * Data-free singleton PassengersCountState, the counterpart of PassengersSelected.
 */
package app.orders.share;

import state.PassengersCountState;

public final class PassengersCountNone extends PassengersCountState {
    public static final PassengersCountNone instance = new PassengersCountNone();
}

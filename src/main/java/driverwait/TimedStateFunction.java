/*
 * Captures a driver wait component, a long time value and a kind number, acting as a one-argument
 * function that casts its argument to DriverWaitState and hands all three to a component update
 * method.
 */
package driverwait;

import kotlin.jvm.functions.Function1;

import ua.com.soltetec.components.orders.accepted.DriverWaitComponent;

// Updates the state with a captured time value through one of the component's reducers, picked by kind.
public final class TimedStateFunction implements Function1 {
    public final int kind;
    public final DriverWaitComponent component;
    public final long time;

    public TimedStateFunction(DriverWaitComponent component, long time, int kind) {
        this.kind = kind;
        this.component = component;
        this.time = time;
    }

    @Override
    public final Object invoke(Object value) {
        int kind = this.kind;
        DriverWaitComponent component = this.component;
        long time = this.time;
        // The cast runs before the switch, so a non-DriverWaitState argument throws
        // ClassCastException whatever the kind; the time is passed through unchanged.
        DriverWaitState state = (DriverWaitState) value;
        switch (kind) {
            case 0:
                return DriverWaitComponent.updateWaitTime(component, time, state);
            case 1:
                return DriverWaitComponent.updateDriverLocation(component, time, state);
            case 2:
                return DriverWaitComponent.updateArrivalTime(component, time, state);
            case 3:
                return DriverWaitComponent.updatePaidWaiting(component, time, state);
            // Kind 4 and any other unlisted value end in updateTimer.
            default:
                return DriverWaitComponent.updateTimer(component, time, state);
        }
    }
}

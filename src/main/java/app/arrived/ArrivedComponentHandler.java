/*
 * Adapts one of three static ArrivedComponent operations into a Kotlin one-argument function,
 * capturing the component and a time value so that each call only has to supply the
 * TimersViewModel.
 */
package app.arrived;

import kotlin.jvm.functions.Function1;

import ua.com.soltetec.components.orders.accepted.arrived.ArrivedComponent;

public final class ArrivedComponentHandler implements Function1 {
    /**
     * Picks the operation: 0 runs idleTimeText, 1 runs updateTimersState, and any other value runs
     * refreshTimersState.
     */
    public final int kind;
    public final ArrivedComponent component;
    public final long time;

    public ArrivedComponentHandler(ArrivedComponent component, long time, int kind) {
        this.kind = kind;
        this.component = component;
        this.time = time;
    }

    @Override
    public final Object invoke(Object value) {
        // The argument must be a TimersViewModel, or this cast throws ClassCastException.
        TimersViewModel timers = (TimersViewModel) value;
        switch (this.kind) {
            case 0:
                return ArrivedComponent.idleTimeText(this.component, this.time, timers);
            case 1:
                return ArrivedComponent.updateTimersState(this.component, this.time, timers);
            default:
                return ArrivedComponent.refreshTimersState(this.component, this.time, timers);
        }
    }
}

/*
 * Function1 adapter that forwards its argument, with the component, to one of four static
 * AlertPassengersCountComponent handlers chosen by mode and returns that handler's result.
 */
package app.orders.share;

import kotlin.jvm.functions.Function1;

import ua.com.soltetec.components.orders.create.tariffs.passengers.AlertPassengersCountComponent;

public final class PassengersCountCallback implements Function1 {
    public final int mode;
    public final AlertPassengersCountComponent component;

    public PassengersCountCallback(AlertPassengersCountComponent alertPassengersCountComponent, int mode) {
        this.mode = mode;
        this.component = alertPassengersCountComponent;
    }

    @Override
    public final Object invoke(Object object) {
        // Modes 0 and 2 expect an Integer and mode 1 an OutEvent; any other mode treats the
        // argument as a PassengersCountViewModel, and a wrong type throws ClassCastException.
        switch (this.mode) {
            case 0:
                return AlertPassengersCountComponent.onCountChanged(this.component, (Integer)object);
            case 1:
                return AlertPassengersCountComponent.onOutEvent(this.component, (OutEvent)object);
            case 2:
                return AlertPassengersCountComponent.onQtyChanged(this.component, (Integer)object);
        }
        return AlertPassengersCountComponent.onViewModelChanged(this.component, (PassengersCountViewModel)object);
    }
}

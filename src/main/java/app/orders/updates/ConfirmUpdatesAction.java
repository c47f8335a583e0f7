package app.orders.updates;

import kotlin.jvm.functions.Function1;

import ua.com.soltetec.components.orders.accepted.updates.ConfirmUpdatesAlertComponent;

/**
 * Types 0 and 2 or higher expect an Output, and type 1 expects a ViewModel2. A
 * mismatched argument throws ClassCastException.
 */
public final class ConfirmUpdatesAction implements Function1 {
    // 0 maps to the view action state, 1 applies the updates status, others map to the back state
    public final int type;
    public final ConfirmUpdatesAlertComponent component;

    public ConfirmUpdatesAction(ConfirmUpdatesAlertComponent component, int type) {
        this.type = type;
        this.component = component;
    }

    @Override
    public final Object invoke(Object o) {
        int type = this.type;
        ConfirmUpdatesAlertComponent component = this.component;
        switch (type) {
            case 0:
                return ConfirmUpdatesAlertComponent.toViewActionState(component, (Output) o);
            case 1:
                return ConfirmUpdatesAlertComponent.withUpdatesStatus(component, (ViewModel2) o);
            // Every type other than 0 or 1 lands here and maps to the back state.
            default:
                return ConfirmUpdatesAlertComponent.toBackState(component, (Output) o);
        }
    }
}

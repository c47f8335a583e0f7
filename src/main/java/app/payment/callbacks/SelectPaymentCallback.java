package app.payment.callbacks;

import kotlin.jvm.functions.Function1;

import ua.com.soltetec.components.donation.payment.SelectPaymentComponent;

/**
 * Picks one of two mappers by type, and the argument is cast differently per branch.
 */
public final class SelectPaymentCallback implements Function1 {
    // 0 maps an updated view model, any other value maps going back
    public final int type;
    public final SelectPaymentComponent component;

    public SelectPaymentCallback(SelectPaymentComponent component, int type) {
        this.type = type;
        this.component = component;
    }

    @Override
    public final Object invoke(Object o) {
        int type = this.type;
        SelectPaymentComponent component = this.component;
        switch (type) {
            case 0:
                // Type 0 expects a SelectPaymentViewModel and any other type a
                // SelectPaymentOut. A mismatched argument throws ClassCastException.
                return SelectPaymentComponent.mapUpdatedViewModelState(component, (SelectPaymentViewModel) o);
            default:
                return SelectPaymentComponent.mapBackState(component, (SelectPaymentOut) o);
        }
    }
}

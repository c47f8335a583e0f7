package app.payment.callbacks;

import kotlin.jvm.functions.Function1;

import ua.com.soltetec.components.donation.payment.SelectPaymentComponent;
import ua.com.soltetec.models.PaymentMethod;

/**
 * Picks one of two state mappers by type. Both mappers get the same component and payment method
 * along with the incoming view state.
 */
public final class SelectPaymentAction implements Function1 {
    // 0 maps the selected method, any other value maps the reloaded selection
    public final int type;
    public final SelectPaymentComponent component;
    public final PaymentMethod paymentMethod;

    public SelectPaymentAction(SelectPaymentComponent component, PaymentMethod paymentMethod, int type) {
        this.type = type;
        this.component = component;
        this.paymentMethod = paymentMethod;
    }

    @Override
    public final Object invoke(Object o) {
        int type = this.type;
        SelectPaymentComponent component = this.component;
        PaymentMethod paymentMethod = this.paymentMethod;
        // The argument must be a SelectPaymentOut. Anything else throws ClassCastException
        // before either mapper runs.
        SelectPaymentOut state = (SelectPaymentOut) o;
        switch (type) {
            case 0:
                return SelectPaymentComponent.mapSelectedMethodState(component, paymentMethod, state);
            default:
                return SelectPaymentComponent.mapReloadedSelectionState(component, paymentMethod, state);
        }
    }
}

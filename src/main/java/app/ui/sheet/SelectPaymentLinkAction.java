/*
 * Click action for a payment link row. It records its index in the selected-set state, then sends
 * OnPaymentLink for that link to onSelect with FALSE.
 */
package app.ui.sheet;

import androidx.compose.runtime.MutableState;

import java.util.Set;

import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ua.com.soltetec.models.order.PaymentLinks;

public final class SelectPaymentLinkAction implements Function0 {
    public final int index;
    public final Function2 onSelect;
    public final PaymentLinks.PaymentLink paymentLink;
    public final MutableState selectedState;

    public SelectPaymentLinkAction(int index, Function2 onSelect, PaymentLinks.PaymentLink paymentLink, MutableState selectedState) {
        this.index = index;
        this.onSelect = onSelect;
        this.paymentLink = paymentLink;
        this.selectedState = selectedState;
    }

    @Override
    public final Object invoke() {
        // The set is replaced rather than mutated, so the state holder receives a new value.
        // Selecting index 4 twice still leaves a single 4, because sets drop duplicates.
        this.selectedState.setValue(SetsKt.plus((Set) this.selectedState.getValue(), Integer.valueOf(this.index)));
        this.onSelect.invoke(new OnPaymentLink(this.paymentLink), Boolean.FALSE);
        return Unit.INSTANCE;
    }
}

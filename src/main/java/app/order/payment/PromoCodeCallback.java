/*
 * One-argument callback that pairs the captured promoCode with an incoming event and returns that
 * call's result. Kind 0 passes a PromoCodeAdded to PaymentComponent.applyAddedPromoCode, and any
 * other kind passes a PromoOutput to AddPromoComponent.withPromoCode.
 */
package app.order.payment;

import kotlin.jvm.functions.Function1;

import addpromo.PromoOutput;

import ua.com.soltetec.components.menu.payment.PaymentComponent;
import ua.com.soltetec.components.menu.payment.addpromo.AddPromoComponent;
import ua.com.soltetec.models.PromoCode;
import ua.com.soltetec.models.order.events.PromoCodeAdded;

public final class PromoCodeCallback implements Function1 {
    public final int kind;
    public final PromoCode promoCode;

    public PromoCodeCallback(PromoCode promoCode, int kind) {
        this.kind = kind;
        this.promoCode = promoCode;
    }

    @Override
    public final Object invoke(Object p1) {
        // An argument of the wrong type for the chosen kind fails at the cast with
        // ClassCastException.
        switch (this.kind) {
            case 0:
                return PaymentComponent.applyAddedPromoCode(this.promoCode, (PromoCodeAdded) p1);
            default:
                return AddPromoComponent.withPromoCode(this.promoCode, (PromoOutput) p1);
        }
    }
}

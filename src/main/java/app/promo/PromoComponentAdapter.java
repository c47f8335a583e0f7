/*
 * Adapts a LoyaltyPurchasePromoComponent callback to Function1, choosing one of two static lambda
 * helpers by the switching_field fixed at construction.
 */
package app.promo;

import kotlin.jvm.functions.Function1;

import ua.com.soltetec.components.menu.loyalty.store.details.purchase.LoyaltyPurchasePromoComponent;

public final class PromoComponentAdapter implements Function1 {
    public final int switching_field;
    public final LoyaltyPurchasePromoComponent component;

    public PromoComponentAdapter(LoyaltyPurchasePromoComponent loyaltyPurchasePromoComponent, int i) {
        this.switching_field = i;
        this.component = loyaltyPurchasePromoComponent;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.switching_field;
        // Zero routes a PromoOutput to the toBackState helper; any other value, including
        // negatives, routes a PromoViewModel to withInputProduct, and an argument of the wrong
        // type fails the cast.
        return i == 0 ? LoyaltyPurchasePromoComponent.toBackState$lambda$14$lambda$0(this.component, (PromoOutput) obj) : LoyaltyPurchasePromoComponent.withInputProduct$lambda$2(this.component, (PromoViewModel) obj);
    }
}

/*
 * Adapts one of three static LoyaltyProgramProductComponent callbacks into a single-argument
 * function. The final id, fixed at construction, picks which callback receives the argument, along
 * with the stored component.
 */
package app.loyalty.purchase;

import kotlin.jvm.functions.Function1;

import ua.com.soltetec.components.menu.loyalty.store.details.LoyaltyProgramProductComponent;

public final class ProductActionHandler implements Function1 {
    public final LoyaltyProgramProductComponent component;
    public final int id;

    public ProductActionHandler(LoyaltyProgramProductComponent loyaltyProgramProductComponent, int id) {
        this.id = id;
        this.component = loyaltyProgramProductComponent;
    }

    // Forwards the argument to the component callback selected by id.
    @Override
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                return LoyaltyProgramProductComponent.handleViewModel(this.component, (ProductViewModel) obj);
            case 1:
                return LoyaltyProgramProductComponent.updateViewModel(this.component, (ProductViewModel) obj);
            // Any id other than 0 or 1 lands here and casts the argument to PurchaseErrorOut. An
            // argument of another type throws ClassCastException.
            default:
                return LoyaltyProgramProductComponent.handlePurchaseError(this.component, (PurchaseErrorOut) obj);
        }
    }
}

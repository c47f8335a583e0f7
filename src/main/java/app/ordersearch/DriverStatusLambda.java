/*
 * Forwards a Compose call to content.searchStatusSuggested for the captured driver, then returns
 * Unit. The first argument is used as the Composer. The flags passed on come from the captured
 * changed field, not from the second argument.
 */
package app.ordersearch;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ua.com.soltetec.models.order.Order;

public final class DriverStatusLambda implements Function2 {
    // Selects which of the merged lambda bodies runs
    public final int variant;
    public final OrderWaitContent content;
    public final Order.SearchDriverStatus.Driver driver;
    public final int changed;

    public DriverStatusLambda(OrderWaitContent content, Order.SearchDriverStatus.Driver driver, int changed, int variant) {
        this.variant = variant;
        this.content = content;
        this.driver = driver;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        Order.SearchDriverStatus.Driver driver = this.driver;
        OrderWaitContent content = this.content;
        int changed = this.changed;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Both branches make the same call, so the variant value does not change what runs.
        switch (variant) {
            case 0:
                // The captured flags get their lowest bit set and go through updateChangedFlags
                // before they reach the content call.
                content.searchStatusSuggested(driver, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            default:
                content.searchStatusSuggested(driver, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
        }
    }
}

/*
 * Function1 that holds a FullDriverInfo and, depending on kind, passes it with the invoke argument
 * to one of two static DriverReviewsComponent helpers.
 */
package app.ui.listener;

import kotlin.jvm.functions.Function1;

import ua.com.soltetec.components.orders.accepted.driver.reviews.DriverReviewsComponent;
import ua.com.soltetec.models.order.FullDriverInfo;

public final class DriverInfoFunction implements Function1 {

    public final int kind;

    public final FullDriverInfo driverInfo;

    public DriverInfoFunction(FullDriverInfo fullDriverInfo, int i) {
        this.kind = i;
        this.driverInfo = fullDriverInfo;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object it) {
        int i = this.kind;
        FullDriverInfo fullDriverInfo = this.driverInfo;
        // Kind 0 casts the argument to DriverReviewsViewModel and calls applyFullDriverInfo; any
        // other kind casts it to FullDriverInfo and calls updateFullDriverInfo, so a mismatched
        // argument throws ClassCastException.
        switch (i) {
            case 0:
                return DriverReviewsComponent.applyFullDriverInfo(fullDriverInfo, (DriverReviewsViewModel) it);
            default:
                return DriverReviewsComponent.updateFullDriverInfo(fullDriverInfo, (FullDriverInfo) it);
        }
    }
}

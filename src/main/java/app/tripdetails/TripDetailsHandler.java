/*
 * Routes two-argument result callbacks of TripDetailsComponent to its static lambda helpers, with
 * the switching_field fixed at construction choosing which result each instance handles.
 */
package app.tripdetails;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.mvi.ErrorResponse;
import ua.com.soltetec.components.menu.trips.tripdetails.TripDetailsComponent;
import ua.com.soltetec.models.order.Order;

public final class TripDetailsHandler implements Function2 {
    public final int switching_field;
    public final TripDetailsComponent component;

    public TripDetailsHandler(TripDetailsComponent tripDetailsComponent, int i) {
        this.switching_field = i;
        this.component = tripDetailsComponent;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.switching_field;
        // 0 goes to onBlacklistAdded, 1 to onReportSent, 2 to onOrderLoaded, 3 to
        // onDeleteTemplateResult, 4 to onDeleteOrderResult and any other value to onTemplateSaved;
        // every branch casts the first argument to ErrorResponse, while the second is cast to Unit
        // or Order or passed through.
        return i != 0 ? i != 1 ? i != 2 ? i != 3 ? i != 4 ? TripDetailsComponent.onTemplateSaved$lambda$6$lambda$1(this.component, (ErrorResponse) obj, (Unit) obj2) : TripDetailsComponent.onDeleteOrderResult$lambda$6$lambda$1(this.component, (ErrorResponse) obj, obj2) : TripDetailsComponent.onDeleteTemplateResult$lambda$6$lambda$1(this.component, (ErrorResponse) obj, obj2) : TripDetailsComponent.onOrderLoaded$lambda$6$lambda$1(this.component, (ErrorResponse) obj, (Order) obj2) : TripDetailsComponent.onReportSent$lambda$6$lambda$1(this.component, (ErrorResponse) obj, (Unit) obj2) : TripDetailsComponent.onBlacklistAdded$lambda$6$lambda$1(this.component, (ErrorResponse) obj, obj2);
    }
}

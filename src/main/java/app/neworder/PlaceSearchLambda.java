/*
 * Function2 taking an ErrorResponse and a result value, with the variant fixed by the constructor
 * used. Variant 0 sends an Order result with the captured Estimate and flag to
 * NewOrderComponent.handleEstimatedOrder; variant 1 sends a Zone result with the captured Place
 * and flag to SearchPlaceOnMapComponent.storeLoadedZone.
 */
package app.neworder;

import app.mvi.ErrorResponse;
import app.mvi.ViewLifecycleAdapter;

import kotlin.jvm.functions.Function2;

import ua.com.soltetec.components.orders.create.NewOrderComponent;
import ua.com.soltetec.components.search.map.SearchPlaceOnMapComponent;
import ua.com.soltetec.models.Estimate;
import ua.com.soltetec.models.order.Order;
import ua.com.soltetec.models.places.Place;
import ua.com.soltetec.models.places.Zone;

public final class PlaceSearchLambda implements Function2 {

    public final int variant;
    public final ViewLifecycleAdapter component;
    /**
     * Held as Object, and the component as ViewLifecycleAdapter; invoke downcasts both to the
     * types its variant's constructor stored.
     */
    public final Object payload;
    public final boolean flag;

    public PlaceSearchLambda(NewOrderComponent futureOrderComponent, Estimate estimate, boolean flag) {
        this.variant = 0;
        this.component = futureOrderComponent;
        this.payload = estimate;
        this.flag = flag;
    }

    /**
     * Arguments come in a different order from the other constructor: the flag before the payload.
     */
    public PlaceSearchLambda(SearchPlaceOnMapComponent searchPlaceOnMapComponent, boolean isFrom, Place predefinedPlace) {
        this.variant = 1;
        this.component = searchPlaceOnMapComponent;
        this.flag = isFrom;
        this.payload = predefinedPlace;
    }

    @Override
    public final Object invoke(Object obj, Object value) {
        int i = this.variant;
        boolean flag = this.flag;
        Object payload = this.payload;
        ViewLifecycleAdapter component = this.component;
        // The second argument must be an Order for variant 0 and a Zone otherwise, or the cast
        // throws.
        switch (i) {
            case 0:
                return NewOrderComponent.handleEstimatedOrder((NewOrderComponent) component, (Estimate) payload, flag, (ErrorResponse) obj, (Order) value);
            default:
                return SearchPlaceOnMapComponent.storeLoadedZone((SearchPlaceOnMapComponent) component, flag, (Place) payload, (ErrorResponse) obj, (Zone) value);
        }
    }
}

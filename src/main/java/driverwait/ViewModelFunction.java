/*
 * Captures the order options, component, places, info, payment and items at construction and, when
 * invoked, passes all of them with the given view model to DriverWaitComponent.buildViewModel.
 */
package driverwait;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import ua.com.soltetec.components.orders.accepted.DriverWaitComponent;
import ua.com.soltetec.models.order.OrderOptions;
import ua.com.soltetec.models.places.Place;

// Builds the driver wait view model from the captured order data and the given view model.
public final class ViewModelFunction implements Function1 {
    public final OrderOptions options;
    public final DriverWaitComponent component;
    public final Place[] places;
    public final OrderInfoViewModel orderInfo;
    public final PaymentViewModel payment;
    /**
     * Holds the list passed in, not a copy, so later changes the caller makes to it show up when
     * invoke runs; the places array is held the same way.
     */
    public final List items;

    public ViewModelFunction(OrderOptions options, DriverWaitComponent component, Place[] places,
            OrderInfoViewModel orderInfo, PaymentViewModel payment, ArrayList items) {
        this.options = options;
        this.component = component;
        this.places = places;
        this.orderInfo = orderInfo;
        this.payment = payment;
        this.items = items;
    }

    @Override
    public final Object invoke(Object viewModel) {
        return DriverWaitComponent.buildViewModel(options, component, places, orderInfo, payment, items,
                (DriverWaitViewModel) viewModel);
    }
}

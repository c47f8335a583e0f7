/*
 * Forwards its single argument, with the stored component and option list, to one of two static
 * OrderOptionsComponent helpers chosen by classId.
 */
package app.orderoptions;

import java.util.List;

import kotlin.jvm.functions.Function1;

import ua.com.soltetec.components.orders.create.orderoptions.OrderOptionsComponent;

public final class OptionsResultHandler implements Function1 {
    public final int classId;
    public final OrderOptionsComponent component;
    public final List optionList;

    public OptionsResultHandler(OrderOptionsComponent orderOptionsComponent, List list, int i) {
        this.classId = i;
        this.component = orderOptionsComponent;
        this.optionList = list;
    }

    @Override
    public final Object invoke(Object obj) {
        Object createSaveResult;
        switch (this.classId) {
            // Id 0 expects an OrderOptionsOut and builds the save result; any other id expects an
            // OrderOptionsViewModel, and an argument of the other type throws ClassCastException.
            case 0:
                OrderOptionsOut orderOptionsOutModel = (OrderOptionsOut) obj;
                createSaveResult = OrderOptionsComponent.createSaveResult(this.component, this.optionList, orderOptionsOutModel);
                return createSaveResult;
            default:
                OrderOptionsViewModel viewModel = (OrderOptionsViewModel) obj;
                return OrderOptionsComponent.applyAttachedOptions(this.component, this.optionList, viewModel);
        }
    }
}

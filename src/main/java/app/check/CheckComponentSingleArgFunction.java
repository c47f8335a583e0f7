/*
 * Forwards its single argument to one of four static CheckComponent helpers, bound to a fixed
 * receiver. Kind picks the helper, and the argument is cast to the type that helper takes, so an
 * argument of another type throws ClassCastException.
 */
package app.check;

import kotlin.jvm.functions.Function1;

import ua.com.soltetec.components.orders.accepted.check.CheckComponent;
import ua.com.soltetec.models.FeatureDescriptionState;

public final class CheckComponentSingleArgFunction implements Function1 {
    /**
     * 0 and 1 expect a CheckViewModel, 2 expects a FeatureDescriptionState, and any other value
     * expects an InvoiceDownloadingInfo.
     */
    public final int kind;
    public final CheckComponent receiver;

    public CheckComponentSingleArgFunction(CheckComponent checkComponent, int i) {
        this.kind = i;
        this.receiver = checkComponent;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        CheckComponent checkComponent = this.receiver;
        switch (i) {
            case 0:
                return CheckComponent.withCurrentTagsCopy(checkComponent, (CheckViewModel) obj);
            case 1:
                return CheckComponent.withCurrentTags(checkComponent, (CheckViewModel) obj);
            case 2:
                FeatureDescriptionState fetchRes = (FeatureDescriptionState) obj;
                return CheckComponent.appendOrderDetails(checkComponent, fetchRes);
            default:
                InvoiceDownloadingInfo downloadingInfo = (InvoiceDownloadingInfo) obj;
                return CheckComponent.buildInvoiceRequest(checkComponent, downloadingInfo);
        }
    }
}

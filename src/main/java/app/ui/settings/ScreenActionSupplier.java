/*
 * One zero-argument function class shared by many components. The kind passed to the constructor
 * picks, on each invoke, which value to return or which side effect to run. Several kinds just
 * return Unit and serve as no-op callbacks. Others return rating tag lists, map zoom handlers, a
 * chat date format, a Gson instance or a pixel size.
 */
package app.ui.settings;

import androidx.compose.ui.text.TextStyle;

import com.zoho.salesiqembed.ZohoSalesIQ;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.core.PayloadCodec;
import app.session2.DateFormatter;
import app.ui.components.AppTextComponentsKt;

import ui.AddressFormatter;

import ua.com.soltetec.ClientApplication;
import ua.com.soltetec.components.orders.accepted.chat.location.ChatLocationComponent;
import ua.com.soltetec.components.orders.accepted.check.CheckComponent;
import ua.com.soltetec.components.orders.accepted.driveronmap.DriverOnMapComponent;
import ua.com.soltetec.components.search.map.SearchPlaceOnMapComponent;
import ua.com.soltetec.models.NotificationModel;
import ua.com.soltetec.ui.view.AppPlaceView;

public final class ScreenActionSupplier implements Function0 {
    public final int kind;

    public ScreenActionSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Kinds 0, 12 and 16 through 20 return Unit and do nothing else. A new kind needs its own
        // case here, because any unmatched value, including negatives and numbers above 21, falls
        // into the default branch.
        switch (this.kind) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return DateFormatter.CHAT_FORMAT;
            case 2:
                return ChatLocationComponent.noOpUnit();
            case 3:
                return CheckComponent.createOneStarTags();
            case 4:
                return CheckComponent.createThreeStarTags();
            case 5:
                return CheckComponent.createFiveStarTags();
            case 6:
                return CheckComponent.createVolunteerOneStarTags();
            case 7:
                return CheckComponent.createVolunteerThreeStarTags();
            case 8:
                return CheckComponent.createVolunteerFiveStarTags();
            case 9:
                return DriverOnMapComponent.onZoomDriverStartEmpty();
            case 10:
                return DriverOnMapComponent.onZoomDriverEndEmpty();
            case 11:
                return DriverOnMapComponent.onZoomToDriverEndEmpty();
            case 12:
                return Unit.INSTANCE;
            case 13:
                return SearchPlaceOnMapComponent.emptyAction();
            case 14:
                return NotificationModel.Companion.createGson();
            case 15:
                // Kind 15 reads the default text style, then returns Unit like the no-op kinds.
                TextStyle textStyle = AppTextComponentsKt.getDefaultTextStyle();
                return Unit.INSTANCE;
            case 16:
                return Unit.INSTANCE;
            case 17:
                return Unit.INSTANCE;
            case 18:
                return Unit.INSTANCE;
            case 19:
                return Unit.INSTANCE;
            case 20:
                return Unit.INSTANCE;
            case 21:
                int stabilityParam = AppPlaceView.STABILITY_PARAM;
                // Kind 21 returns whatever dpToPx yields for 8.
                return PayloadCodec.dpToPx(8);
            default:
                ClientApplication clientApplication = ClientApplication.instance;
                // The default branch has a side effect: it clears stored SalesIQ data using the
                // application context, then returns Unit.
                ZohoSalesIQ.clearData(AddressFormatter.getAppContext());
                return Unit.INSTANCE;
        }
    }
}

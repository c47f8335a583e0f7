/*
 * Wraps one captured ErrorResponse as a single-argument function. When invoked, it forwards the
 * error and the argument to one of four static error-applying methods, chosen by $r8$classId, and
 * returns that method's result. The argument is cast to the state type the chosen method expects,
 * so the id must be paired with a matching object.
 */
package app.auth.ui;

import kotlin.jvm.functions.Function1;

import ua.com.soltetec.components.auth.confirm.sms.ConfirmPhoneBySmsComponent;
import ua.com.soltetec.components.auth.confirm.telegram.ConfirmPhoneByTelegramComponent;
import ua.com.soltetec.components.menu.loyalty.store.details.purchase.LoyaltyPurchasePromoComponent;

import app.mvi.ErrorResponse;
import app.promo.PromoViewModel;
import phoneconfirm.ConfirmPhoneViewModel;

public final class PhoneConfirmCallback implements Function1 {
    public final int $r8$classId;
    public final ErrorResponse f$0;

    public PhoneConfirmCallback(ErrorResponse errorResponse, int i) {
        this.$r8$classId = i;
        this.f$0 = errorResponse;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.$r8$classId;
        ErrorResponse errorResponse = this.f$0;
        // Ids 0 to 2 select the SMS error, Telegram error and Telegram request-error handlers. Any
        // other id, not only 3, falls to the loyalty promo handler. A mismatched argument type
        // throws ClassCastException at the cast.
        switch (i) {
            case 0:
                return ConfirmPhoneBySmsComponent.applyError(errorResponse, (PhoneViewState) obj);
            case 1:
                return ConfirmPhoneByTelegramComponent.applyError(errorResponse, (ConfirmPhoneViewModel) obj);
            case 2:
                return ConfirmPhoneByTelegramComponent.applyRequestError(errorResponse, (ConfirmPhoneViewModel) obj);
            default:
                return LoyaltyPurchasePromoComponent.applyError(errorResponse, (PromoViewModel) obj);
        }
    }
}

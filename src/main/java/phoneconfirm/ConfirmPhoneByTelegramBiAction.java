/*
 * Turns a ConfirmPhoneByTelegramComponent into a two-argument result callback whose first argument
 * is always an ErrorResponse. Selector 0 passes the second argument to onLoginResult as a
 * ProceedRequest.Out. Any other selector passes it to onChangePhoneUser as a User. The handler's
 * return value is returned unchanged.
 */
package phoneconfirm;

import kotlin.jvm.functions.Function2;

import app.mvi.ErrorResponse;
import ua.com.soltetec.api.account.auth.ProceedRequest;
import ua.com.soltetec.components.auth.confirm.telegram.ConfirmPhoneByTelegramComponent;
import ua.com.soltetec.models.User;

public final class ConfirmPhoneByTelegramBiAction implements Function2 {
    public final int selector;
    public final ConfirmPhoneByTelegramComponent this$0;

    public ConfirmPhoneByTelegramBiAction(ConfirmPhoneByTelegramComponent confirmPhoneByTelegramComponent, int i) {
        this.selector = i;
        this.this$0 = confirmPhoneByTelegramComponent;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.selector;
        ConfirmPhoneByTelegramComponent confirmPhoneByTelegramComponent = this.this$0;
        switch (i) {
            case 0:
                // Both branches cast the first argument the same way; only the type of the second
                // argument depends on the selector.
                ErrorResponse errorResponse = (ErrorResponse) obj;
                return ConfirmPhoneByTelegramComponent.onLoginResult(confirmPhoneByTelegramComponent, errorResponse, (ProceedRequest.Out) obj2);
            default:
                ErrorResponse changePhoneResponse = (ErrorResponse) obj;
                return ConfirmPhoneByTelegramComponent.onChangePhoneUser(confirmPhoneByTelegramComponent, changePhoneResponse, (User) obj2);
        }
    }
}

/*
 * Adapts a ConfirmPhoneBySmsComponent into a two-argument callback for request results. The first
 * argument is cast to ErrorResponse and the second to a result type picked by $r8$classId. Both
 * then go, with the captured component, to one of four static response handlers, and the handler's
 * return value is passed back unchanged.
 */
package app.auth.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ua.com.soltetec.api.account.auth.AuthRequest;
import ua.com.soltetec.api.account.auth.ProceedRequest;
import ua.com.soltetec.components.auth.confirm.sms.ConfirmPhoneBySmsComponent;
import ua.com.soltetec.models.User;

import app.mvi.ErrorResponse;

public final class SmsComponentActionCallback implements Function2 {
    public final int $r8$classId;
    public final ConfirmPhoneBySmsComponent f$0;

    public SmsComponentActionCallback(ConfirmPhoneBySmsComponent confirmPhoneBySmsComponent, int i) {
        this.$r8$classId = i;
        this.f$0 = confirmPhoneBySmsComponent;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$r8$classId;
        ConfirmPhoneBySmsComponent confirmPhoneBySmsComponent = this.f$0;
        // This cast runs before the switch, so every id needs the first argument to be an
        // ErrorResponse or null.
        ErrorResponse errorResponse = (ErrorResponse) obj;
        // Ids 0, 1 and 2 handle request completion, auth and user responses. Any other id handles
        // a proceed response, so its second argument must be a ProceedRequest.Out.
        switch (i) {
            case 0:
                return ConfirmPhoneBySmsComponent.onRequestCompleted(confirmPhoneBySmsComponent, errorResponse, (Unit) obj2);
            case 1:
                return ConfirmPhoneBySmsComponent.onAuthResponse(confirmPhoneBySmsComponent, errorResponse, (AuthRequest.Out) obj2);
            case 2:
                return ConfirmPhoneBySmsComponent.onUserResponse(confirmPhoneBySmsComponent, errorResponse, (User) obj2);
            default:
                return ConfirmPhoneBySmsComponent.onProceedResponse(confirmPhoneBySmsComponent, errorResponse, (ProceedRequest.Out) obj2);
        }
    }
}

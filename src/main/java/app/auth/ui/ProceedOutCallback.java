/*
 * Binds a captured ProceedRequest.Out to a single-argument function. When invoked, it passes the
 * result and the argument to the SMS or Telegram confirmation component's applyProceedResult and
 * returns that method's result.
 */
package app.auth.ui;

import kotlin.jvm.functions.Function1;

import ua.com.soltetec.api.account.auth.ProceedRequest;
import ua.com.soltetec.components.auth.confirm.sms.ConfirmPhoneBySmsComponent;
import ua.com.soltetec.components.auth.confirm.telegram.ConfirmPhoneByTelegramComponent;

import phoneconfirm.ConfirmPhoneViewModel;

public final class ProceedOutCallback implements Function1 {
    public final int $r8$classId;
    public final ProceedRequest.Out f$0;

    public ProceedOutCallback(ProceedRequest.Out out, int i) {
        this.$r8$classId = i;
        this.f$0 = out;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.$r8$classId;
        ProceedRequest.Out out = this.f$0;
        // Id 0 selects the SMS path with a PhoneViewState argument. Every other id takes the
        // Telegram path with a ConfirmPhoneViewModel, so an unexpected id quietly routes there.
        switch (i) {
            case 0:
                return ConfirmPhoneBySmsComponent.applyProceedResult(out, (PhoneViewState) obj);
            default:
                return ConfirmPhoneByTelegramComponent.applyProceedResult(out, (ConfirmPhoneViewModel) obj);
        }
    }
}

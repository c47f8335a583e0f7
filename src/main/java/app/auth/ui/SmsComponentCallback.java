/*
 * Turns a ConfirmPhoneBySmsComponent into single-argument listeners. $r8$classId picks which
 * static handler receives the captured component plus the cast argument. The handlers cover view
 * state changes, timer ticks delivered as Long, user updates and user output events.
 */
package app.auth.ui;

import kotlin.jvm.functions.Function1;

import ua.com.soltetec.components.auth.confirm.sms.ConfirmPhoneBySmsComponent;
import ua.com.soltetec.models.User;

public final class SmsComponentCallback implements Function1 {
    public final int $r8$classId;
    public final ConfirmPhoneBySmsComponent f$0;

    public SmsComponentCallback(ConfirmPhoneBySmsComponent confirmPhoneBySmsComponent, int i) {
        this.$r8$classId = i;
        this.f$0 = confirmPhoneBySmsComponent;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.$r8$classId;
        ConfirmPhoneBySmsComponent confirmPhoneBySmsComponent = this.f$0;
        // Any id beyond 2, or below 0, is treated as the user-output case, so the argument must
        // then be a UserOutput.
        switch (i) {
            case 0:
                return ConfirmPhoneBySmsComponent.onViewState(confirmPhoneBySmsComponent, (PhoneViewState) obj);
            case 1:
                return ConfirmPhoneBySmsComponent.onTimerTick(confirmPhoneBySmsComponent, (Long) obj);
            case 2:
                return ConfirmPhoneBySmsComponent.onUserUpdated(confirmPhoneBySmsComponent, (User) obj);
            default:
                return ConfirmPhoneBySmsComponent.onUserOutput(confirmPhoneBySmsComponent, (UserOutput) obj);
        }
    }
}

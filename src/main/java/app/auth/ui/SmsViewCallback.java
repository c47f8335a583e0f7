/*
 * Wraps a ConfirmPhoneBySmsView so that code text changes and confirm actions can be delivered to
 * its static handlers as one-argument functions.
 */
package app.auth.ui;

import kotlin.jvm.functions.Function1;

import ua.com.soltetec.components.auth.confirm.sms.ConfirmPhoneBySmsView;

public final class SmsViewCallback implements Function1 {
    public final int $r8$classId;
    public final ConfirmPhoneBySmsView f$0;

    public SmsViewCallback(ConfirmPhoneBySmsView confirmPhoneBySmsView, int i) {
        this.$r8$classId = i;
        this.f$0 = confirmPhoneBySmsView;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.$r8$classId;
        ConfirmPhoneBySmsView confirmPhoneBySmsView = this.f$0;
        // Id 0 expects the new code as a String. All other ids expect a ConfirmAction such as
        // ReReceiveState.INSTANCE.
        switch (i) {
            case 0:
                return ConfirmPhoneBySmsView.onCodeChanged(confirmPhoneBySmsView, (String) obj);
            default:
                return ConfirmPhoneBySmsView.onAction(confirmPhoneBySmsView, (ConfirmAction) obj);
        }
    }
}

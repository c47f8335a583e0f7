/*
 * Callback with two behaviours chosen by switching_field. With 0 it calls onDismissed on the host
 * only when the host's current state is AlertState.Dismiss. With any other value it calls
 * showAlert only when canShow returns true. Both return Unit, so callers cannot tell whether
 * anything ran.
 */
package app.compose.alert;

import ua.com.soltetec.ui.compose.base.AlertState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DialogDismissLambda implements Function0 {

    public final int switching_field;
    public final AppComposeAlertView host;

    public DialogDismissLambda(AppComposeAlertView appComposeAlertView, int i) {
        this.switching_field = i;
        this.host = appComposeAlertView;
    }

    @Override
    public final Object invoke() {
        switch (this.switching_field) {
            case 0:
                if (AppComposeAlertView.currentStateOf(this.host) == AlertState.Dismiss) {
                    this.host.onDismissed();
                }
                return Unit.INSTANCE;
            default:
                AlertViewCompanion companion = AppComposeAlertView.companion;
                if (this.host.canShow()) {
                    AlertState state = AlertState.Show;
                    AppComposeAlertView.showAlert(this.host);
                }
                return Unit.INSTANCE;
        }
    }
}

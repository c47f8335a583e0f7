/*
 * Button action for an alert that pushes a result supplier onto the AlertView's chan action. Kind
 * 0 installs an AlertValueSupplier of kind 1, which reads the positive button's action id. Any
 * other kind installs one of kind 0, which reads the negative id. Either supplier yields -1 when
 * the id is null.
 */
package alert;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.mvi.ChanViewAction;
import ua.com.soltetec.components.common.alert.custom.view.AlertView;

public final class AlertViewAction implements Function0 {
    public final int kind;
    public final AlertViewModel handler;
    public final AlertView view;

    public AlertViewAction(AlertView alertView, AlertViewModel alertViewModel, int kind) {
        this.kind = kind;
        this.view = alertView;
        this.handler = alertViewModel;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        AlertViewModel alertViewModel = this.handler;
        AlertView alertView = this.view;
        switch (i) {
            case 0: {
                ChanViewAction chanAction = alertView.getChanAction();
                chanAction.update(new AlertValueSupplier(alertViewModel, 1));
                return Unit.INSTANCE;
            }
            default: {
                ChanViewAction chanAction = alertView.getChanAction();
                chanAction.update(new AlertValueSupplier(alertViewModel, 0));
                return Unit.INSTANCE;
            }
        }
    }
}

/*
 * Function1 wrapper around an AlertComponent that returns whatever the called function returns.
 * Kind 0 casts its argument to AlertViewModel and calls wrapOnAttached$lambda$4$lambda$3$lambda$2.
 * Any other kind casts it to AlertOut and calls wrapOnBack$lambda$5.
 */
package alert;

import kotlin.jvm.functions.Function1;

import ua.com.soltetec.components.common.alert.custom.view.AlertComponent;

public final class AlertComponentHandler implements Function1 {
    public final int kind;
    public final AlertComponent component;

    public AlertComponentHandler(AlertComponent component, int i) {
        this.kind = i;
        this.component = component;
    }

    @Override
    public final Object invoke(Object p0) {
        int i = this.kind;
        AlertComponent alertComponent = this.component;
        switch (i) {
            case 0:
                return AlertComponent.wrapOnAttached$lambda$4$lambda$3$lambda$2(alertComponent, (AlertViewModel) p0);
            default:
                return AlertComponent.wrapOnBack$lambda$5(alertComponent, (AlertOut) p0);
        }
    }
}

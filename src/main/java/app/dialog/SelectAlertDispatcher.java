/*
 * One-argument function object that forwards its argument, together with the stored
 * SelectAlertComponent, to a static helper of that component and returns the helper's result.
 */
package app.dialog;

import kotlin.jvm.functions.Function1;

import ua.com.soltetec.components.common.alert.select.SelectAlertComponent;

// Routes to one of the component's lambdas, chosen by index.
public final class SelectAlertDispatcher implements Function1 {
    public final int index;
    public final SelectAlertComponent component;

    public SelectAlertDispatcher(SelectAlertComponent selectAlertComponent, int i) {
        this.index = i;
        this.component = selectAlertComponent;
    }

    public final Object invoke(Object obj) {
        // Indexes 0, 1 and any value above 2 or below 0 cast the argument to SelectAlertOut, while
        // index 2 casts it to DialogViewModel. An argument of the wrong type throws
        // ClassCastException.
        switch (this.index) {
            case 0:
                return SelectAlertComponent.buildInitialState$lambda$1(this.component, (SelectAlertOut) obj);
            case 1:
                return SelectAlertComponent.viewActionResult$lambda$2(this.component, (SelectAlertOut) obj);
            case 2:
                return SelectAlertComponent.viewActionResult$lambda$3(this.component, (DialogViewModel) obj);
            default:
                return SelectAlertComponent.viewActionResult$lambda$4(this.component, (SelectAlertOut) obj);
        }
    }
}

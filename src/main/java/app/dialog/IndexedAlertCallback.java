/*
 * Zero-argument callback that reports the selection of one list item. It wraps its index in a new
 * AlertItemSelected and passes it to the two-argument callback, together with a flag read from the
 * view model.
 */
package app.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class IndexedAlertCallback implements Function0 {
    public final Function2 callback;
    public final int index;
    public final DialogViewModel viewModel;

    public IndexedAlertCallback(Function2 function2, int index, DialogViewModel dialogViewModel) {
        this.callback = function2;
        this.index = index;
        this.viewModel = dialogViewModel;
    }

    public final Object invoke() {
        AlertItemSelected alertItemSelected = new AlertItemSelected(this.index);
        // Without a positive button, selecting an item completes the alert.
        boolean z = this.viewModel.getPositiveButton() == null;
        // The flag is read again on each invocation, so a positive button set or cleared later
        // changes what the next selection reports.
        this.callback.invoke(alertItemSelected, Boolean.valueOf(z));
        return Unit.INSTANCE;
    }
}

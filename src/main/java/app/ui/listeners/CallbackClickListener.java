/*
 * Calls the captured Function0 on every click of the view.
 */
package app.ui.listeners;

import android.view.View;

import kotlin.jvm.functions.Function0;

import ua.com.soltetec.ui.view.AppCommentView;
import ua.com.soltetec.ui.view.AppTimeView;

public final class CallbackClickListener implements View.OnClickListener {
    // Selects which of the merged listener bodies runs
    public final int variant;
    /**
     * Invoked once per click with no arguments, and its return value is thrown away.
     */
    public final Function0 callback;

    public CallbackClickListener(Function0 callback, int variant) {
        this.variant = variant;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        int i = this.variant;
        Function0 function0 = this.callback;
        // All three branches end in the same callback call, so the variant value does not change
        // what a click does.
        switch (i) {
            case 0:
                int stable = AppCommentView.$stable;
                function0.invoke();
                return;
            case 1:
                int stable2 = AppCommentView.$stable;
                function0.invoke();
                return;
            default:
                int stable3 = AppTimeView.$stable;
                function0.invoke();
                return;
        }
    }
}

/*
 * A one-shot layout listener on the check view. On its first layout change it unregisters itself.
 * Action 0 then refreshes the orders badge; any other action schedules a CheckSheetExpander with
 * code 24 to run on the view after 2000 ms.
 */
package app.check;

import android.view.View;

import ua.com.soltetec.components.orders.accepted.check.CheckView;

public final class CheckLayoutListener implements View.OnLayoutChangeListener {
    public final int action;
    public final CheckView checkView;

    public CheckLayoutListener(CheckView checkView, int action) {
        this.action = action;
        this.checkView = checkView;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (this.action) {
            case 0:
                // Removing itself first keeps later layout passes from repeating the work.
                view.removeOnLayoutChangeListener(this);
                this.checkView.updateOrdersBadge();
                return;
            default:
                view.removeOnLayoutChangeListener(this);
                final CheckView checkView = this.checkView;
                checkView.postDelayed(new com.bumptech.glide.CheckSheetExpander(checkView, 24), 2000L);
                return;
        }
    }
}

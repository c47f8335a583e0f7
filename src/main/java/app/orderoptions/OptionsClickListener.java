/*
 * Click listener for the order options view, where classId picks the reaction. Id 0 calls the
 * view's onBack, and 1 and 2 push an OrderOptionsActionMapper built with 3 or 2 into the view's
 * action channel. Any other id pushes one built with 0.
 */
package app.orderoptions;

import android.view.View;

import app.mvi.ChanViewAction;
import app.mvi.Channel2;

import ua.com.soltetec.components.orders.create.orderoptions.OrderOptionsView;

public final class OptionsClickListener implements View.OnClickListener {
    public final int classId;
    public final OrderOptionsView optionsView;

    public OptionsClickListener(OrderOptionsView orderOptionsView, int i) {
        this.classId = i;
        this.optionsView = orderOptionsView;
    }

    @Override
    public final void onClick(View view) {
        OrderOptionsView orderOptionsView = this.optionsView;
        switch (this.classId) {
            case 0:
                int i = OrderOptionsView.$stable;
                orderOptionsView.onBack();
                return;
            case 1:
                int i2 = OrderOptionsView.$stable;
                // The view's action object is cast to Channel2, so another ChanViewAction
                // implementation would throw ClassCastException here.
                ChanViewAction chanViewAction2 = orderOptionsView.getChanViewAction();
                ((Channel2) chanViewAction2).update(new OrderOptionsActionMapper(3));
                return;
            case 2:
                int i3 = OrderOptionsView.$stable;
                ChanViewAction chanViewAction3 = orderOptionsView.getChanViewAction();
                ((Channel2) chanViewAction3).update(new OrderOptionsActionMapper(2));
                return;
            default:
                int i4 = OrderOptionsView.$stable;
                ChanViewAction chanViewAction = orderOptionsView.getChanViewAction();
                ((Channel2) chanViewAction).update(new OrderOptionsActionMapper(0));
                return;
        }
    }
}

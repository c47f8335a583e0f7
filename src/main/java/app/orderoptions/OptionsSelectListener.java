/*
 * Click listener bound to one order option: each click sends a new OrderOptionsMapper wrapping
 * that option into the view's action channel. The mapper is built with 2 when classId is 0 and
 * with 1 otherwise.
 */
package app.orderoptions;

import android.view.View;

import app.mvi.ChanViewAction;
import app.mvi.Channel2;

import ua.com.soltetec.components.orders.create.orderoptions.OrderOptionsView;

public final class OptionsSelectListener implements View.OnClickListener {
    public final int classId;
    public final OrderOption item;
    public final OrderOptionsView optionsView;

    public OptionsSelectListener(OrderOptionsView orderOptionsView, OrderOption orderOption, int i) {
        this.classId = i;
        this.optionsView = orderOptionsView;
        this.item = orderOption;
    }

    @Override
    public final void onClick(View view) {
        OrderOptionsView orderOptionsView = this.optionsView;
        OrderOption orderOption = this.item;
        switch (this.classId) {
            case 0:
                // The Channel2 cast throws ClassCastException if the view supplies another
                // ChanViewAction type.
                ChanViewAction chanViewAction = orderOptionsView.getChanViewAction();
                ((Channel2) chanViewAction).update(new OrderOptionsMapper(orderOption, 2));
                return;
            default:
                ChanViewAction chanViewAction2 = orderOptionsView.getChanViewAction();
                ((Channel2) chanViewAction2).update(new OrderOptionsMapper(orderOption, 1));
                return;
        }
    }
}

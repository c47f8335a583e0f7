/*
 * Click listener that either sends one of two results through the ObtaViaView's result channel or
 * dismisses the view, chosen by mode.
 */
package obtavia;

import android.view.View;

import app.mvi.Channel2;
import app.orderoptions.OrderOptionsActionMapper;

import ua.com.soltetec.components.orders.create.tariffs.info.delivery.ObtaViaView;

public final class ObtaViaClickListener implements View.OnClickListener {
    public final int mode;
    public final ObtaViaView view;

    public ObtaViaClickListener(ObtaViaView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        ObtaViaView obtaViaView = this.view;
        // Mode 0 posts AlertActionMapper(0) and mode 1 posts OrderOptionsActionMapper(29), each a
        // new object pushed with update on the result channel cast to Channel2.
        switch (mode) {
            case 0: {
                int defaultId = ObtaViaView.DEFAULT_ID;
                ((Channel2) obtaViaView.getChanViewResult()).update(new AlertActionMapper(0));
                return;
            }
            case 1: {
                int defaultId = ObtaViaView.DEFAULT_ID;
                ((Channel2) obtaViaView.getChanViewResult()).update(new OrderOptionsActionMapper(29));
                return;
            }
            // Mode 2 for the outside area and every other mode, including 3 for the cancel button,
            // both animate the dismissal.
            case 2:
                obtaViaView.animateDismiss();
                return;
            default:
                obtaViaView.animateDismiss();
                return;
        }
    }
}

/*
 * Handles clicks on a CancellationReasonView in one of two ways, chosen by the int given at
 * construction. When arg$1 is 0, it casts the view's getChanViewAction() result to Channel2 and
 * calls update with a new ResultMapper(9). Any other value calls the view's onBack.
 */
package app.orders.cancel;

import android.view.View;

import app.mvi.Channel2;
import app.compose.ui.ResultMapper;

import ua.com.soltetec.components.orders.cancell.CancellationReasonView;

public final class CancellationReasonClickListener implements View.OnClickListener {
    public final int arg$1;
    public final CancellationReasonView f$0;

    public CancellationReasonClickListener(CancellationReasonView obj, int i) {
        this.arg$1 = i;
        this.f$0 = obj;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 takes the channel path. Every other value, negative ones included, falls through
        // to default and goes back.
        switch (this.arg$1) {
            case 0:
                CancellationReasonView cancellationReasonView = this.f$0;
                int i = CancellationReasonView.stability;
                ((Channel2) cancellationReasonView.getChanViewAction()).update(new ResultMapper(9));
                return;
            default:
                CancellationReasonView cancellationReasonView2 = this.f$0;
                int i2 = CancellationReasonView.stability;
                cancellationReasonView2.onBack();
                return;
        }
    }
}

/*
 * Click listener for the support choice view. One listener class serves several buttons, and the
 * stored index decides whether a click goes back or pushes a LambdaSwitch update onto the view's
 * action channel.
 */
package app.ui.support;

import android.view.View;

import app.mvi.ChanViewAction;
import app.mvi.Channel2;
import ui.menu.notifications.LambdaSwitch;
import ua.com.soltetec.components.menu.support.choice.ChoiceSupportView;

public final class ChoiceSupportClickListener implements View.OnClickListener {
    public final int index;
    public final ChoiceSupportView choiceSupportView;

    public ChoiceSupportClickListener(ChoiceSupportView choiceSupportView, int index) {
        this.index = index;
        this.choiceSupportView = choiceSupportView;
    }

    public final void onClick(View view) {
        // Index 0 calls onBack, 1 sends LambdaSwitch(28), 2 sends LambdaSwitch(29), and any other
        // index sends LambdaSwitch(26).
        switch (this.index) {
            case 0:
                this.choiceSupportView.onBack();
                return;
            case 1: {
                // The channel is cast to Channel2 so that update can be called, and a channel of
                // any other type throws ClassCastException here.
                ChanViewAction chanViewAction = this.choiceSupportView.getChanViewAction();
                ((Channel2) chanViewAction).update(new LambdaSwitch(28));
                return;
            }
            case 2: {
                ChanViewAction chanViewAction = this.choiceSupportView.getChanViewAction();
                ((Channel2) chanViewAction).update(new LambdaSwitch(29));
                return;
            }
            default: {
                ChanViewAction chanViewAction = this.choiceSupportView.getChanViewAction();
                ((Channel2) chanViewAction).update(new LambdaSwitch(26));
                return;
            }
        }
    }
}

/*
 * Reports a button press to the check view's result channel, then flips which of the container's
 * two children is visible. The kind given at construction chooses the reducer code and the
 * direction of the flip.
 */
package app.check;

import android.view.View;

import alert.ViewResultReducer;

import app.binding.ContainerBinding;

import kotlin.Pair;

import app.mvi.ChanViewAction;
import app.mvi.Channel2;

import ua.com.soltetec.components.orders.accepted.check.CheckView;

/**
 * Handler for a pair of buttons. Each click sends a ViewResultReducer built from pair into the
 * view-result channel, then swaps which button is shown. The channel must be a Channel2 or the
 * cast fails.
 */
public final class CheckButtonClickListener implements View.OnClickListener {
    /**
     * 0 takes the first case; every other value takes the default branch.
     */
    public final int kind;
    /**
     * This field holds the ContainerBinding whose two children are toggled. The Pair passed to the
     * reducer is held in second.
     */
    public final ContainerBinding pair;
    public final Pair second;
    public final CheckView view;

    public CheckButtonClickListener(CheckView checkView, ContainerBinding containerBinding, Pair pair, int kind) {
        this.kind = kind;
        this.view = checkView;
        this.pair = containerBinding;
        this.second = pair;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        ContainerBinding containerBinding = this.pair;
        Pair pair = this.second;
        CheckView checkView = this.view;
        switch (i) {
            case 0: {
                ChanViewAction chanViewResult = checkView.getChanViewResult();
                // Kind 0 sends code 6 with the pair, then shows child two and hides child one.
                ViewResultReducer reducer = new ViewResultReducer(6, pair);
                ((Channel2) chanViewResult).update(reducer);
                containerBinding.getChildTwo().setVisibility(View.VISIBLE);
                containerBinding.getChildOne().setVisibility(View.GONE);
                return;
            }
            default: {
                ChanViewAction chanViewResult = checkView.getChanViewResult();
                // Any kind other than 0, for example 1, sends code 5 and reverses the toggle:
                // child one is shown and child two is gone.
                ViewResultReducer reducer = new ViewResultReducer(5, pair);
                ((Channel2) chanViewResult).update(reducer);
                containerBinding.getChildOne().setVisibility(View.VISIBLE);
                containerBinding.getChildTwo().setVisibility(View.GONE);
                return;
            }
        }
    }
}

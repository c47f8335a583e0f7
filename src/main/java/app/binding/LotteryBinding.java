/*
 * Keeps a LotteryView and its details, participate and rules buttons in final fields set by the
 * constructor.
 */
package app.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import ua.com.soltetec.components.promo.lottery.LotteryView;
import ua.com.soltetec.ui.kit.AppButton;

/**
 * Holds the child views of the lottery screen; BindingFactory (kind 3) looks them up.
 */
public final class LotteryBinding implements ViewBinding {
    public final LotteryView rootView;

    public final AppButton detailsButton;

    public final AppButton participateButton;

    public final AppButton rulesButton;

    /**
     * All three buttons are AppButton, so only their order in this call keeps them from being
     * swapped; getRoot returns the LotteryView.
     */
    public LotteryBinding(LotteryView rootView, AppButton detailsButton,
            AppButton participateButton, AppButton rulesButton) {
        this.rootView = rootView;
        this.detailsButton = detailsButton;
        this.participateButton = participateButton;
        this.rulesButton = rulesButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}

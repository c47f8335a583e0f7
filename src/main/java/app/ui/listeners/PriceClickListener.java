/*
 * Handles the clicks of an AppPriceView. Variants 0 and 1 are the plus and minus buttons, and 2
 * asks for the price details tooltip. Variant 3 and any other value close the dynamic price
 * tooltip. Each path first checks the matching optional listener on the view and invokes it only
 * if it is set.
 */
package app.ui.listeners;

import android.view.HapticFeedbackConstants;
import android.view.View;

import kotlin.jvm.functions.Function0;

import tooltip.Tooltip;

import ua.com.soltetec.ui.kit.AppButton;
import ua.com.soltetec.ui.view.AppPriceView;

public final class PriceClickListener implements View.OnClickListener {
    // Selects which of the price view's click handlers runs
    public final int variant;
    public final AppPriceView priceView;

    public PriceClickListener(AppPriceView priceView, int variant) {
        this.variant = variant;
        this.priceView = priceView;
    }

    @Override
    public final void onClick(View v) {
        switch (this.variant) {
            case 0: {
                int stable = AppPriceView.$stable;
                // The display update and the pulse run before the haptic feedback and the listener
                // call. The animator is cancelled last, after the listener returns.
                this.priceView.updateDisplay();
                this.priceView.pulsePrice();
                this.priceView.getViewBinding().btnPlus.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                Function0 plusListener = this.priceView.plusClickListener;
                if (plusListener != null) {
                    plusListener.invoke();
                }
                this.priceView.cancelAnimator();
                return;
            }
            case 1: {
                int stable = AppPriceView.$stable;
                this.priceView.updateDisplay();
                this.priceView.pulsePrice();
                // Follows the same sequence as the plus case, with feedback from the minus button
                // and the minus listener.
                this.priceView.getViewBinding().btnMinus.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                Function0 minusListener = this.priceView.minusClickListener;
                if (minusListener != null) {
                    minusListener.invoke();
                }
                this.priceView.cancelAnimator();
                return;
            }
            case 2: {
                // Only the listener is called here. This case neither shows nor dismisses a
                // tooltip in this class.
                Function0 detailsListener = this.priceView.onShowPriceDetailsTooltipListener;
                if (detailsListener != null) {
                    detailsListener.invoke();
                }
                return;
            }
            case 3: {
                Function0 neverShowListener = this.priceView.neverShowAddTipsTooltipListener;
                if (neverShowListener != null) {
                    neverShowListener.invoke();
                }
                // The tooltip is dismissed only if one exists, and the field is cleared in both
                // cases. A second click therefore finds null and does nothing beyond calling the
                // listener.
                Tooltip current = this.priceView.dynamicPriceTooltip;
                if (current != null) {
                    current.dismiss();
                }
                this.priceView.dynamicPriceTooltip = null;
                return;
            }
            // Differs from case 3 only in which listener is invoked before the tooltip is closed.
            default: {
                Function0 dismissListener = this.priceView.onDismissAddTipsTooltipListener;
                if (dismissListener != null) {
                    dismissListener.invoke();
                }
                Tooltip current = this.priceView.dynamicPriceTooltip;
                if (current != null) {
                    current.dismiss();
                }
                this.priceView.dynamicPriceTooltip = null;
                return;
            }
        }
    }
}

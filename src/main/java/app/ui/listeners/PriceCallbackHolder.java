/*
 * Holds an AppPriceView and a variant number as a TooltipListener, and declares no methods of its
 * own.
 */
package app.ui.listeners;

import tooltip.TooltipListener;

import ua.com.soltetec.ui.view.AppPriceView;

public final class PriceCallbackHolder implements TooltipListener {
    public final int variant;
    public final AppPriceView priceView;

    public PriceCallbackHolder(AppPriceView priceView, int variant) {
        this.variant = variant;
        this.priceView = priceView;
    }
}

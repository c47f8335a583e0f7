/*
 * This is the view binding for the tooltip layout. Its constructor takes the root and each child
 * view already found and keeps them in final fields, and getRoot returns the root. It does no
 * lookup or inflation itself, so the caller must pass views from one inflated layout.
 */
package views;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import ua.com.soltetec.ui.kit.AppButton;

/**
 * Holds the price breakdown tooltip's lines (layout_check_screen_tooltip); CheckView looks them
 * up.
 */
public final class PhoneLabelContent implements ViewBinding {
    public final LinearLayout rootView;

    public final LinearLayout containerAddedPrice;

    public final LinearLayout containerDiscount;

    public final LinearLayout containerDowntime;

    public final AppButton payToDriverCard;

    public final AppCompatTextView txtAddedPriceTooltip;

    public final AppCompatTextView txtDiscountTooltip;

    public final AppCompatTextView txtDowntimeTooltip;

    public final AppCompatTextView txtTotalAmountTooltip;

    public final AppCompatTextView txtTripPriceTooltip;

    /**
     * The constructor stores whatever it is given, nulls included; it does not check its
     * arguments.
     */
    public PhoneLabelContent(LinearLayout rootView, LinearLayout containerAddedPrice,
            LinearLayout containerDiscount, LinearLayout containerDowntime,
            AppButton payToDriverCard, AppCompatTextView txtAddedPriceTooltip,
            AppCompatTextView txtDiscountTooltip, AppCompatTextView txtDowntimeTooltip,
            AppCompatTextView txtTotalAmountTooltip, AppCompatTextView txtTripPriceTooltip) {
        this.rootView = rootView;
        this.containerAddedPrice = containerAddedPrice;
        this.containerDiscount = containerDiscount;
        this.containerDowntime = containerDowntime;
        this.payToDriverCard = payToDriverCard;
        this.txtAddedPriceTooltip = txtAddedPriceTooltip;
        this.txtDiscountTooltip = txtDiscountTooltip;
        this.txtDowntimeTooltip = txtDowntimeTooltip;
        this.txtTotalAmountTooltip = txtTotalAmountTooltip;
        this.txtTripPriceTooltip = txtTripPriceTooltip;
    }

    /**
     * This returns the LinearLayout passed as rootView, typed as View to meet the ViewBinding
     * interface. The public field keeps the narrower type for callers that need it.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}


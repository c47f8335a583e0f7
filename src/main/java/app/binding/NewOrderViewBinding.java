/*
 * Gathers the new order screen's views, rooted at a NewOrderView, into final fields set by a
 * single constructor, and getRoot returns that root. Besides buttons, tariff labels, a price view,
 * a progress bar and a scroll view, it holds two nested bindings, one for an expanded toolbar and
 * one for the bottom sheet content. It also holds four Lottie arrow animations named by direction
 * and end. Callers must pass every view in the constructor's exact parameter order, because
 * arguments are matched by position.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import ua.com.soltetec.components.orders.create.NewOrderView;
import ua.com.soltetec.ui.kit.AppButton;
import ua.com.soltetec.ui.kit.AppCornersLayout;
import ua.com.soltetec.ui.kit.AppToolbar;
import ua.com.soltetec.ui.view.AppPriceView;

/**
 * Holds the child views of the new order screen; NewOrderViewAction (kind 0) looks them up.
 */
public final class NewOrderViewBinding implements ViewBinding {
    public final NewOrderView rootView;

    public final AppCornersLayout additionalHeaderLayout;

    public final TextView additionalHeaderText;

    public final FrameLayout insetsContainer;

    /**
     * The four arrow animations share the LottieAnimationView type, so only their position in the
     * constructor tells them apart: down end, down start, up end, up start.
     */
    public final LottieAnimationView arrowNewOrderAnimationViewDownEnd;

    public final LottieAnimationView arrowNewOrderAnimationViewDownStart;

    public final LottieAnimationView arrowNewOrderAnimationViewUpEnd;

    public final LottieAnimationView arrowNewOrderAnimationViewUpStart;

    public final SwitchableViewBinding expandedToolbar;

    public final FrameLayout bottomSheet;

    /**
     * A nested binding of the sheet's contents, kept apart from the bottomSheet container and the
     * bottomSheetCorners view.
     */
    public final BottomSheetContentBinding bottomSheetContent;

    public final AppCornersLayout bottomSheetCorners;

    public final AppButton btnCreateOrder;

    public final AppButton btnDonation;

    public final AppButton btnLoyaltyProgram;

    public final AppButton btnMenu;

    public final AppButton btnMapAction;

    public final AppButton btnToolbarAction;

    public final AppCompatImageView imgTariff;

    public final FrameLayout navigationBarSpace;

    public final AppCornersLayout ordersChangedBadge;

    public final FrameLayout pnlFooter;

    public final AppPriceView priceView;

    public final ProgressBar progress;

    public final NestedScrollView scrollView;

    public final LinearLayout tariffLayout;

    public final AppToolbar toolbar;

    /**
     * txtTitle, txtTariffName and txtTariffPassengers are all AppCompatTextView and come last in
     * the signature, in that order.
     */
    public final AppCompatTextView txtTitle;

    public final AppCompatTextView txtTariffName;

    public final AppCompatTextView txtTariffPassengers;

    /**
     * Parameter order differs from field order here: btnToolbarAction is taken before
     * btnMapAction, while the fields declare btnMapAction first. All six buttons are AppButton, so
     * a caller that follows field order still compiles but binds those two buttons the wrong way
     * round.
     */
    public NewOrderViewBinding(NewOrderView rootView, AppCornersLayout additionalHeaderLayout,
            TextView additionalHeaderText, FrameLayout insetsContainer,
            LottieAnimationView arrowNewOrderAnimationViewDownEnd,
            LottieAnimationView arrowNewOrderAnimationViewDownStart,
            LottieAnimationView arrowNewOrderAnimationViewUpEnd,
            LottieAnimationView arrowNewOrderAnimationViewUpStart,
            SwitchableViewBinding expandedToolbar, FrameLayout bottomSheet,
            BottomSheetContentBinding bottomSheetContent, AppCornersLayout bottomSheetCorners,
            AppButton btnCreateOrder, AppButton btnDonation, AppButton btnLoyaltyProgram,
            AppButton btnMenu, AppButton btnToolbarAction, AppButton btnMapAction,
            AppCompatImageView imgTariff, FrameLayout navigationBarSpace,
            AppCornersLayout ordersChangedBadge, FrameLayout pnlFooter, AppPriceView priceView,
            ProgressBar progress, NestedScrollView scrollView, LinearLayout tariffLayout,
            AppToolbar toolbar, AppCompatTextView txtTitle, AppCompatTextView txtTariffName,
            AppCompatTextView txtTariffPassengers) {
        this.rootView = rootView;
        this.additionalHeaderLayout = additionalHeaderLayout;
        this.additionalHeaderText = additionalHeaderText;
        this.insetsContainer = insetsContainer;
        this.arrowNewOrderAnimationViewDownEnd = arrowNewOrderAnimationViewDownEnd;
        this.arrowNewOrderAnimationViewDownStart = arrowNewOrderAnimationViewDownStart;
        this.arrowNewOrderAnimationViewUpEnd = arrowNewOrderAnimationViewUpEnd;
        this.arrowNewOrderAnimationViewUpStart = arrowNewOrderAnimationViewUpStart;
        this.expandedToolbar = expandedToolbar;
        this.bottomSheet = bottomSheet;
        this.bottomSheetContent = bottomSheetContent;
        this.bottomSheetCorners = bottomSheetCorners;
        this.btnCreateOrder = btnCreateOrder;
        this.btnDonation = btnDonation;
        this.btnLoyaltyProgram = btnLoyaltyProgram;
        this.btnMenu = btnMenu;
        // Assigned by name, so the different parameter order has no effect on these lines; only
        // the caller's argument order matters.
        this.btnMapAction = btnMapAction;
        this.btnToolbarAction = btnToolbarAction;
        this.imgTariff = imgTariff;
        this.navigationBarSpace = navigationBarSpace;
        this.ordersChangedBadge = ordersChangedBadge;
        this.pnlFooter = pnlFooter;
        this.priceView = priceView;
        this.progress = progress;
        this.scrollView = scrollView;
        this.tariffLayout = tariffLayout;
        this.toolbar = toolbar;
        this.txtTitle = txtTitle;
        this.txtTariffName = txtTariffName;
        this.txtTariffPassengers = txtTariffPassengers;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}


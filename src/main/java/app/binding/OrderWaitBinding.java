/*
 * Holds the child views of the order wait screen, rooted at the OrderWaitView itself, and exposes
 * them to callers as public fields. Two fields are nested bindings: orderInfo is a
 * DiscountPaymentBinding and expandedToolbar is a SwitchableViewBinding. The mode or kind of each
 * decides which of its typed getters can be used. The constructor only stores its arguments, and
 * bind obtains a filled instance from OrderWaitLambda2 instead of looking the views up here.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import app.ordersearch.OrderWaitLambda2;

import ua.com.soltetec.components.orders.search.OrderWaitView;
import ua.com.soltetec.ui.kit.AppButton;
import ua.com.soltetec.ui.kit.AppCornersLayout;
import ua.com.soltetec.ui.view.AppCommentView;
import ua.com.soltetec.ui.view.AppOptionsView;
import ua.com.soltetec.ui.view.AppPlaceView;
import ua.com.soltetec.ui.view.AppPriceView;
import ua.com.soltetec.ui.view.AppTimeView;

public final class OrderWaitBinding implements ViewBinding {
    /**
     * This is what getRoot returns. rootLayout is a separate FrameLayout field, not the root.
     */
    public final OrderWaitView root;

    public final FrameLayout rootLayout;

    /**
     * The four arrow animations are separate views: down and up directions, each with a start and
     * an end view.
     */
    public final LottieAnimationView arrowOrderWaitAnimationViewDownEnd;

    public final LottieAnimationView arrowOrderWaitAnimationViewDownStart;

    public final LottieAnimationView arrowOrderWaitAnimationViewUpEnd;

    public final LottieAnimationView arrowOrderWaitAnimationViewUpStart;

    /**
     * Its getRoot casts to LinearLayout for kind 0 and to TextView otherwise. Its getLinearSuccess
     * casts to LinearLayout whatever the kind, so readers must match the kind it was built with.
     */
    public final SwitchableViewBinding expandedToolbar;

    public final FrameLayout bottomSheet;

    public final CoordinatorLayout extraTouchView;

    public final AppButton confirmButton;

    public final AppButton cornersLayout;

    public final AppButton cancelButton;

    public final AppButton actionButton;

    public final AppButton changeButton;

    public final AppButton closeButton;

    public final LinearLayout payButton;

    public final LinearLayout bottomBar;

    public final AppCommentView commentView;

    public final FrameLayout headerFrame;

    public final TextView statusText;

    public final AppPlaceView pickupPlace;

    public final AppCompatImageView pickupIcon;

    public final AppPlaceView dropoffPlace;

    /**
     * A DiscountPaymentBinding whose mode decides which typed getters succeed. In mode 1,
     * getTxtPaymentSurcharge and getPaymentText throw ClassCastException.
     */
    public final DiscountPaymentBinding orderInfo;

    public final FrameLayout footerFrame;

    public final AppOptionsView optionsView;

    public final AppCornersLayout ordersChangedBadge;

    public final View expandedContent;

    public final AppPriceView priceView;

    public final ProgressBar progressBar;

    /**
     * Views meant to scroll sit inside this NestedScrollView rather than directly in the
     * extraTouchView.
     */
    public final NestedScrollView scrollView;

    public final ComposeView composeView;

    public final LinearLayout extraLayout;

    public final AppTimeView timeView;

    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView hintText;

    /**
     * Stores each argument in the field of the same name, with no null checks. Arguments are
     * positional and several share a type (six AppButtons, four LottieAnimationViews, two
     * AppPlaceViews). A swapped pair still compiles but binds the wrong view.
     */
    public OrderWaitBinding(OrderWaitView root, FrameLayout rootLayout, LottieAnimationView arrowOrderWaitAnimationViewDownEnd,
            LottieAnimationView arrowOrderWaitAnimationViewDownStart, LottieAnimationView arrowOrderWaitAnimationViewUpEnd,
            LottieAnimationView arrowOrderWaitAnimationViewUpStart, SwitchableViewBinding expandedToolbar, FrameLayout bottomSheet,
            CoordinatorLayout extraTouchView, AppButton confirmButton, AppButton cornersLayout, AppButton cancelButton,
            AppButton actionButton, AppButton changeButton, AppButton closeButton, LinearLayout payButton,
            LinearLayout bottomBar, AppCommentView commentView, FrameLayout headerFrame, TextView statusText,
            AppPlaceView pickupPlace, AppCompatImageView pickupIcon, AppPlaceView dropoffPlace,
            DiscountPaymentBinding orderInfo, FrameLayout footerFrame, AppOptionsView optionsView,
            AppCornersLayout ordersChangedBadge, View expandedContent, AppPriceView priceView, ProgressBar progressBar,
            NestedScrollView scrollView, ComposeView composeView, LinearLayout extraLayout, AppTimeView timeView,
            AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView hintText) {
        this.root = root;
        this.rootLayout = rootLayout;
        this.arrowOrderWaitAnimationViewDownEnd = arrowOrderWaitAnimationViewDownEnd;
        this.arrowOrderWaitAnimationViewDownStart = arrowOrderWaitAnimationViewDownStart;
        this.arrowOrderWaitAnimationViewUpEnd = arrowOrderWaitAnimationViewUpEnd;
        this.arrowOrderWaitAnimationViewUpStart = arrowOrderWaitAnimationViewUpStart;
        this.expandedToolbar = expandedToolbar;
        this.bottomSheet = bottomSheet;
        this.extraTouchView = extraTouchView;
        this.confirmButton = confirmButton;
        this.cornersLayout = cornersLayout;
        this.cancelButton = cancelButton;
        this.actionButton = actionButton;
        this.changeButton = changeButton;
        this.closeButton = closeButton;
        this.payButton = payButton;
        this.bottomBar = bottomBar;
        this.commentView = commentView;
        this.headerFrame = headerFrame;
        this.statusText = statusText;
        this.pickupPlace = pickupPlace;
        this.pickupIcon = pickupIcon;
        this.dropoffPlace = dropoffPlace;
        this.orderInfo = orderInfo;
        this.footerFrame = footerFrame;
        this.optionsView = optionsView;
        this.ordersChangedBadge = ordersChangedBadge;
        this.expandedContent = expandedContent;
        this.priceView = priceView;
        this.progressBar = progressBar;
        this.scrollView = scrollView;
        this.composeView = composeView;
        this.extraLayout = extraLayout;
        this.timeView = timeView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    /** Looks up the wait layout's child views of the given view (OrderWaitLambda2, kind 0). */
    public static OrderWaitBinding bind(OrderWaitView view) {
        // The cast requires OrderWaitLambda2 built with kind 0 to return an OrderWaitBinding from
        // invoke; a different result throws ClassCastException here.
        return (OrderWaitBinding) new OrderWaitLambda2(view, 0).invoke();
    }

}

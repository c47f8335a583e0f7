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

import ua.com.soltetec.components.orders.search.OrderWaitView;
import ua.com.soltetec.ui.kit.AppButton;
import ua.com.soltetec.ui.kit.AppCornersLayout;
import ua.com.soltetec.ui.view.AppCommentView;
import ua.com.soltetec.ui.view.AppOptionsView;
import ua.com.soltetec.ui.view.AppPlaceView;
import ua.com.soltetec.ui.view.AppPriceView;
import ua.com.soltetec.ui.view.AppTimeView;

/**
 * Holds the child references of the OrderWaitView layout; getRoot returns that view itself.
 */
public final class OrderWaitBinding implements ViewBinding {
    public final OrderWaitView root;

    public final FrameLayout contentFrame;

    public final LottieAnimationView loadingAnimation;

    public final LottieAnimationView successAnimation;

    public final LottieAnimationView errorAnimation;

    public final LottieAnimationView emptyAnimation;

    /**
     * A SwitchableViewBinding whose root is a LinearLayout or a TextView depending on its kind.
     */
    public final SwitchableViewBinding statusSlot;

    public final FrameLayout overlayFrame;

    public final CoordinatorLayout coordinator;

    public final AppButton confirmButton;

    public final AppButton cancelButton;

    public final AppButton retryButton;

    public final AppButton payButton;

    public final AppButton changeButton;

    public final AppButton closeButton;

    public final LinearLayout topBar;

    public final LinearLayout bottomBar;

    public final AppCommentView commentView;

    public final FrameLayout headerFrame;

    public final TextView statusText;

    public final AppPlaceView pickupPlace;

    public final AppCompatImageView pickupIcon;

    public final AppPlaceView dropoffPlace;

    /**
     * A nested DiscountPaymentBinding whose root type follows the mode it was built with.
     */
    public final DiscountPaymentBinding orderInfo;

    public final FrameLayout footerFrame;

    public final AppOptionsView optionsView;

    public final AppCornersLayout cornersLayout;

    public final View dividerView;

    public final AppPriceView priceView;

    public final ProgressBar progressBar;

    /**
     * Views meant to scroll sit inside this NestedScrollView rather than directly in the
     * coordinator.
     */
    public final NestedScrollView scrollView;

    /**
     * ComposeView lets Compose content be placed inside this view hierarchy.
     */
    public final ComposeView composeView;

    public final LinearLayout extraLayout;

    public final AppTimeView timeView;

    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView hintText;

    /**
     * The constructor only assigns fields. Many parameters share a type: four Lottie views, six
     * AppButtons and three trailing text views. Swapping two arguments of the same type still
     * compiles but binds the wrong views, so the argument order must match this signature exactly.
     */
    public OrderWaitBinding(OrderWaitView root, FrameLayout contentFrame, LottieAnimationView loadingAnimation,
            LottieAnimationView successAnimation, LottieAnimationView errorAnimation,
            LottieAnimationView emptyAnimation, SwitchableViewBinding statusSlot, FrameLayout overlayFrame,
            CoordinatorLayout coordinator, AppButton confirmButton, AppButton cancelButton, AppButton retryButton,
            AppButton payButton, AppButton changeButton, AppButton closeButton, LinearLayout topBar,
            LinearLayout bottomBar, AppCommentView commentView, FrameLayout headerFrame, TextView statusText,
            AppPlaceView pickupPlace, AppCompatImageView pickupIcon, AppPlaceView dropoffPlace,
            DiscountPaymentBinding orderInfo, FrameLayout footerFrame, AppOptionsView optionsView,
            AppCornersLayout cornersLayout, View dividerView, AppPriceView priceView, ProgressBar progressBar,
            NestedScrollView scrollView, ComposeView composeView, LinearLayout extraLayout, AppTimeView timeView,
            AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView hintText) {
        this.root = root;
        this.contentFrame = contentFrame;
        this.loadingAnimation = loadingAnimation;
        this.successAnimation = successAnimation;
        this.errorAnimation = errorAnimation;
        this.emptyAnimation = emptyAnimation;
        this.statusSlot = statusSlot;
        this.overlayFrame = overlayFrame;
        this.coordinator = coordinator;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.retryButton = retryButton;
        this.payButton = payButton;
        this.changeButton = changeButton;
        this.closeButton = closeButton;
        this.topBar = topBar;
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
        this.cornersLayout = cornersLayout;
        this.dividerView = dividerView;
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

}

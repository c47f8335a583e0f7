/*
 * Gathers the new order sheet's content under a FrameLayout root: a draggable list of places with
 * its from and to rows, each inside a swipe layout, then the time, the payment, the options, the
 * comment and a Compose view for loyalty. Most fields are views. The payment field is a nested
 * DiscountPaymentBinding, which holds that part's own views.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.chauthai.swipereveallayout.SwipeRevealLayout;

import ua.com.soltetec.ui.kit.DragLinearLayout;
import ua.com.soltetec.ui.view.AppCommentView;
import ua.com.soltetec.ui.view.AppOptionsView;
import ua.com.soltetec.ui.view.AppPlaceView;
import ua.com.soltetec.ui.view.AppTimeView;

/**
 * Holds the new order sheet's content (route, time, payment, options, comment);
 * NewOrderViewAction looks it up.
 */
public final class BottomSheetContentBinding implements ViewBinding {
    public final FrameLayout rootView;

    /**
     * A DragLinearLayout, which lets the place rows inside it be dragged to a new order.
     */
    public final DragLinearLayout placesLayout;

    public final LinearLayout bottomSheetContentMainLayout;

    public final AppCommentView commentView;

    public final View dividerUnderAddress;

    public final AppPlaceView placeFrom;

    public final AppPlaceView placeTo;

    /**
     * This ComposeView hosts Compose content inside this view-based layout; it must be given its
     * content before anything shows.
     */
    public final ComposeView loyaltyComposeView;

    public final AppOptionsView optionsView;

    /**
     * This field is a binding, not a view; the payment views are reached through it, and its own
     * getRoot is the view that sits in this layout.
     */
    public final DiscountPaymentBinding payment;

    /**
     * The from and to rows each sit in their own SwipeRevealLayout, so each row is revealed by its
     * own swipe.
     */
    public final SwipeRevealLayout swipeLayoutFrom;

    public final SwipeRevealLayout swipeLayoutTo;

    public final AppTimeView timeView;

    /**
     * The thirteen arguments are stored in field order with no null checks.
     */
    public BottomSheetContentBinding(FrameLayout rootView, DragLinearLayout placesLayout,
            LinearLayout bottomSheetContentMainLayout, AppCommentView commentView,
            View dividerUnderAddress, AppPlaceView placeFrom, AppPlaceView placeTo,
            ComposeView loyaltyComposeView, AppOptionsView optionsView,
            DiscountPaymentBinding payment, SwipeRevealLayout swipeLayoutFrom,
            SwipeRevealLayout swipeLayoutTo, AppTimeView timeView) {
        this.rootView = rootView;
        this.placesLayout = placesLayout;
        this.bottomSheetContentMainLayout = bottomSheetContentMainLayout;
        this.commentView = commentView;
        this.dividerUnderAddress = dividerUnderAddress;
        this.placeFrom = placeFrom;
        this.placeTo = placeTo;
        this.loyaltyComposeView = loyaltyComposeView;
        this.optionsView = optionsView;
        this.payment = payment;
        this.swipeLayoutFrom = swipeLayoutFrom;
        this.swipeLayoutTo = swipeLayoutTo;
        this.timeView = timeView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}


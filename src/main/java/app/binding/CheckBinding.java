/*
 * Collects the trip check screen's views under a CheckView root: the arrow animations, the
 * best-car, best-driver and best-service tags, the rating and comment inputs, a tags list, the
 * tips area and the action buttons. Two of its fields are bindings rather than views,
 * SwitchableViewBinding for the tags bar and CheckTitleBinding for the title row, so parts of the
 * screen are reached through nested bindings. bind hands the lookup to CheckViewBinder instead of
 * searching itself, and the constructor only stores what it receives.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputEditText;

import app.check.CheckViewBinder;

import ua.com.soltetec.components.orders.accepted.check.CheckView;
import ua.com.soltetec.ui.kit.AppButton;
import ua.com.soltetec.ui.kit.AppCornersLayout;

/**
 * Holds the child views of the trip check screen; CheckViewBinder (kind 0) looks them up.
 */
public final class CheckBinding implements ViewBinding {
    public final CheckView rootView;

    public final FrameLayout insetsView;

    /**
     * There are four separate Lottie views, named by down or up and by start or end, and each
     * field holds exactly one of them.
     */
    public final LottieAnimationView arrowCheckAnimationViewDownEnd;

    public final LottieAnimationView arrowCheckAnimationViewDownStart;

    public final LottieAnimationView arrowCheckAnimationViewUpEnd;

    public final LottieAnimationView arrowCheckAnimationViewUpStart;

    /**
     * Each best-* tag comes as an AppCornersLayout container followed by its TextView label, and
     * the three pairs are declared in the same car, driver, service order.
     */
    public final AppCornersLayout bestCarTag;

    public final TextView bestCarTxt;

    public final AppCornersLayout bestDriverTag;

    public final TextView bestDriverTxt;

    public final AppCornersLayout bestServiceTag;

    public final TextView bestServiceTxt;

    /**
     * This is a nested binding, not a view, so its own views are reached through this object
     * rather than through rootView.
     */
    public final SwitchableViewBinding bestTagsBar;

    public final FrameLayout bottomSheet;

    public final AppButton btnDownloadInvoice;

    public final AppButton arrowButton;

    public final AppButton confirmButton;

    public final AppCompatRatingBar ratingBar;

    public final LinearLayout header;

    public final RecyclerView tagsList;

    /**
     * This title is a different view from titleCheck.title: it is an AppCompatTextView placed
     * directly in the check layout.
     */
    public final AppCompatTextView title;

    public final TextInputEditText commentInput;

    public final LinearLayout bestTagsGroup;

    public final TextView honoraryVolunteerStatus;

    public final FrameLayout bottomInsetSpacer;

    public final AppCornersLayout ordersChangedBadge;

    public final LinearLayout tipsContainer;

    public final FrameLayout tipsTitle;

    /**
     * This is a nested CheckTitleBinding whose getRoot is the FrameLayout title row.
     */
    public final CheckTitleBinding titleCheck;

    /**
     * The constructor takes 29 arguments by position, and many share a type: four FrameLayouts,
     * four AppCornersLayouts, four TextViews, three AppButtons and three LinearLayouts. Swapping
     * two of the same type still compiles but wires a field to the wrong view.
     */
    public CheckBinding(CheckView rootView, FrameLayout insetsView,
            LottieAnimationView arrowCheckAnimationViewDownEnd,
            LottieAnimationView arrowCheckAnimationViewDownStart,
            LottieAnimationView arrowCheckAnimationViewUpEnd,
            LottieAnimationView arrowCheckAnimationViewUpStart, AppCornersLayout bestCarTag,
            TextView bestCarTxt, AppCornersLayout bestDriverTag, TextView bestDriverTxt,
            AppCornersLayout bestServiceTag, TextView bestServiceTxt,
            SwitchableViewBinding bestTagsBar, FrameLayout bottomSheet,
            AppButton btnDownloadInvoice, AppButton arrowButton, AppButton confirmButton,
            AppCompatRatingBar ratingBar, LinearLayout header, RecyclerView tagsList,
            AppCompatTextView title, TextInputEditText commentInput, LinearLayout bestTagsGroup,
            TextView honoraryVolunteerStatus, FrameLayout bottomInsetSpacer,
            AppCornersLayout ordersChangedBadge, LinearLayout tipsContainer, FrameLayout tipsTitle,
            CheckTitleBinding titleCheck) {
        this.rootView = rootView;
        this.insetsView = insetsView;
        this.arrowCheckAnimationViewDownEnd = arrowCheckAnimationViewDownEnd;
        this.arrowCheckAnimationViewDownStart = arrowCheckAnimationViewDownStart;
        this.arrowCheckAnimationViewUpEnd = arrowCheckAnimationViewUpEnd;
        this.arrowCheckAnimationViewUpStart = arrowCheckAnimationViewUpStart;
        this.bestCarTag = bestCarTag;
        this.bestCarTxt = bestCarTxt;
        this.bestDriverTag = bestDriverTag;
        this.bestDriverTxt = bestDriverTxt;
        this.bestServiceTag = bestServiceTag;
        this.bestServiceTxt = bestServiceTxt;
        this.bestTagsBar = bestTagsBar;
        this.bottomSheet = bottomSheet;
        this.btnDownloadInvoice = btnDownloadInvoice;
        this.arrowButton = arrowButton;
        this.confirmButton = confirmButton;
        this.ratingBar = ratingBar;
        this.header = header;
        this.tagsList = tagsList;
        this.title = title;
        this.commentInput = commentInput;
        this.bestTagsGroup = bestTagsGroup;
        this.honoraryVolunteerStatus = honoraryVolunteerStatus;
        this.bottomInsetSpacer = bottomInsetSpacer;
        this.ordersChangedBadge = ordersChangedBadge;
        this.tipsContainer = tipsContainer;
        this.tipsTitle = tipsTitle;
        this.titleCheck = titleCheck;
    }

    @Override
    public View getRoot() {
        // Returns the CheckView the binding was built on.
        return rootView;
    }

    /** Looks up the check layout's child views of the given view (CheckViewBinder, kind 0). */
    public static CheckBinding bind(CheckView view) {
        // Whatever invoke returns is cast to CheckBinding, so if the binder yields any other type
        // this throws ClassCastException.
        return (CheckBinding) new CheckViewBinder(view, 0).invoke();
    }
}


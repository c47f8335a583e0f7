/*
 * For kind 0, finds the check screen's child views inside the bound CheckView and bundles them
 * into a CheckBinding, throwing at the first view it cannot find. Any other kind just returns a
 * DrawableInvalidator for the view with code 10. The lookups run in a fixed order inside a labeled
 * block, and each stores its resource id before searching, so the id held when the block is left
 * names the missing view. Children of the included title layout are found in a nested labeled
 * block with their own titleId, and the toolbar is checked last, after the title binding is built.
 */
package app.check;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.binding.CheckBinding;
import app.binding.CheckTitleBinding;
import app.binding.SwitchableViewBinding;

import kotlin.jvm.functions.Function0;

import ua.com.soltetec.client.R;
import ua.com.soltetec.components.orders.accepted.check.CheckView;
import ua.com.soltetec.ui.kit.AppButton;
import ua.com.soltetec.ui.kit.AppCornersLayout;
import ua.com.soltetec.ui.kit.AppToolbar;

import app.drawable.DrawableInvalidator;

public final class CheckViewBinder implements Function0 {
    /**
     * Chooses what invoke returns: 0 builds the CheckBinding, and every other value returns a
     * DrawableInvalidator.
     */
    public final int kind;
    public final CheckView view;

    public CheckViewBinder(CheckView checkView, int kind) {
        this.kind = kind;
        this.view = checkView;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                CheckView checkView = this.view;
                // Holds the id being found. It is assigned before every search so that, after any
                // break missingId, it holds exactly the id that failed.
                int id;
                // Binds the check screen views; any missing view ends in the throw below
                missingId:
                {
                    id = R.id.allCheckContent;
                    // Each lookup casts its result to the widget type expected. A null result
                    // breaks out at once, so later ids are never searched. A view of the wrong
                    // type would throw ClassCastException instead of the missing-view exception.
                    FrameLayout allCheckContent = (FrameLayout) ViewBindings.findChildViewById(checkView, id);
                    if (allCheckContent == null) {
                        break missingId;
                    }
                    id = R.id.arrowCheckAnimationViewDownEnd;
                    // The four Lottie arrow views are found in the order down-end, down-start,
                    // up-end, up-start, which is also the order they are passed to CheckBinding.
                    LottieAnimationView arrowDownEnd = (LottieAnimationView) ViewBindings.findChildViewById(checkView, id);
                    if (arrowDownEnd == null) {
                        break missingId;
                    }
                    id = R.id.arrowCheckAnimationViewDownStart;
                    LottieAnimationView arrowDownStart = (LottieAnimationView) ViewBindings.findChildViewById(checkView, id);
                    if (arrowDownStart == null) {
                        break missingId;
                    }
                    id = R.id.arrowCheckAnimationViewUpEnd;
                    LottieAnimationView arrowUpEnd = (LottieAnimationView) ViewBindings.findChildViewById(checkView, id);
                    if (arrowUpEnd == null) {
                        break missingId;
                    }
                    id = R.id.arrowCheckAnimationViewUpStart;
                    LottieAnimationView arrowUpStart = (LottieAnimationView) ViewBindings.findChildViewById(checkView, id);
                    if (arrowUpStart == null) {
                        break missingId;
                    }
                    id = R.id.bestCarTag;
                    // Each best-tag container is found right before its text view, and all six
                    // views are kept separately in the binding.
                    AppCornersLayout bestCarTag = (AppCornersLayout) ViewBindings.findChildViewById(checkView, id);
                    if (bestCarTag == null) {
                        break missingId;
                    }
                    id = R.id.bestCarTxt;
                    TextView bestCarTxt = (TextView) ViewBindings.findChildViewById(checkView, id);
                    if (bestCarTxt == null) {
                        break missingId;
                    }
                    id = R.id.bestDriverTag;
                    AppCornersLayout bestDriverTag = (AppCornersLayout) ViewBindings.findChildViewById(checkView, id);
                    if (bestDriverTag == null) {
                        break missingId;
                    }
                    id = R.id.bestDriverTxt;
                    TextView bestDriverTxt = (TextView) ViewBindings.findChildViewById(checkView, id);
                    if (bestDriverTxt == null) {
                        break missingId;
                    }
                    id = R.id.bestServiceTag;
                    AppCornersLayout bestServiceTag = (AppCornersLayout) ViewBindings.findChildViewById(checkView, id);
                    if (bestServiceTag == null) {
                        break missingId;
                    }
                    id = R.id.bestServiceTxt;
                    TextView bestServiceTxt = (TextView) ViewBindings.findChildViewById(checkView, id);
                    if (bestServiceTxt == null) {
                        break missingId;
                    }
                    id = R.id.bgMainMap;
                    View bgMainMap = ViewBindings.findChildViewById(checkView, id);
                    if (bgMainMap == null) {
                        break missingId;
                    }
                    // The background view is cast to LinearLayout and wrapped in a
                    // SwitchableViewBinding with code 0, so the binding receives the wrapper, not
                    // the raw view.
                    SwitchableViewBinding bgMainMapBinding = new SwitchableViewBinding(0, (LinearLayout) bgMainMap);
                    id = R.id.bottomSheetContent;
                    FrameLayout bottomSheetContent = (FrameLayout) ViewBindings.findChildViewById(checkView, id);
                    if (bottomSheetContent == null) {
                        break missingId;
                    }
                    id = R.id.bottomSheetCoordinator;
                    // Only checks that the coordinator exists; it is not kept or passed into
                    // CheckBinding. The same holds for the footer, the comment input layout, the
                    // tips comment container and the toolbar below.
                    if ((CoordinatorLayout) ViewBindings.findChildViewById(checkView, id) == null) {
                        break missingId;
                    }
                    id = R.id.btnDownloadInvoice;
                    // The three buttons are found in the order invoice download, menu, rate,
                    // matching their order in the CheckBinding constructor.
                    AppButton btnDownloadInvoice = (AppButton) ViewBindings.findChildViewById(checkView, id);
                    if (btnDownloadInvoice == null) {
                        break missingId;
                    }
                    id = R.id.btnMenu;
                    AppButton btnMenu = (AppButton) ViewBindings.findChildViewById(checkView, id);
                    if (btnMenu == null) {
                        break missingId;
                    }
                    id = R.id.btnRate;
                    AppButton btnRate = (AppButton) ViewBindings.findChildViewById(checkView, id);
                    if (btnRate == null) {
                        break missingId;
                    }
                    id = R.id.checkRatingBar;
                    AppCompatRatingBar checkRatingBar = (AppCompatRatingBar) ViewBindings.findChildViewById(checkView, id);
                    if (checkRatingBar == null) {
                        break missingId;
                    }
                    id = R.id.checkScreenLayoutContentVisible;
                    LinearLayout contentVisible = (LinearLayout) ViewBindings.findChildViewById(checkView, id);
                    if (contentVisible == null) {
                        break missingId;
                    }
                    id = R.id.checkScreenTagsRecycler;
                    RecyclerView tagsRecycler = (RecyclerView) ViewBindings.findChildViewById(checkView, id);
                    if (tagsRecycler == null) {
                        break missingId;
                    }
                    id = R.id.checkTitle;
                    AppCompatTextView checkTitle = (AppCompatTextView) ViewBindings.findChildViewById(checkView, id);
                    if (checkTitle == null) {
                        break missingId;
                    }
                    id = R.id.commentDriverEditText;
                    TextInputEditText commentDriverEditText = (TextInputEditText) ViewBindings.findChildViewById(checkView, id);
                    if (commentDriverEditText == null) {
                        break missingId;
                    }
                    id = R.id.contentBestTags;
                    LinearLayout contentBestTags = (LinearLayout) ViewBindings.findChildViewById(checkView, id);
                    if (contentBestTags == null) {
                        break missingId;
                    }
                    id = R.id.honoraryVolunteerStatus;
                    TextView honoraryVolunteerStatus = (TextView) ViewBindings.findChildViewById(checkView, id);
                    if (honoraryVolunteerStatus == null) {
                        break missingId;
                    }
                    id = R.id.navBarBgCheck;
                    FrameLayout navBarBgCheck = (FrameLayout) ViewBindings.findChildViewById(checkView, id);
                    if (navBarBgCheck == null) {
                        break missingId;
                    }
                    id = R.id.ordersChangedBadge;
                    AppCornersLayout ordersChangedBadge = (AppCornersLayout) ViewBindings.findChildViewById(checkView, id);
                    if (ordersChangedBadge == null) {
                        break missingId;
                    }
                    id = R.id.pnlFooter;
                    if ((FrameLayout) ViewBindings.findChildViewById(checkView, id) == null) {
                        break missingId;
                    }
                    id = R.id.textInputLayoutCommentDriver;
                    if ((TextInputLayout) ViewBindings.findChildViewById(checkView, id) == null) {
                        break missingId;
                    }
                    id = R.id.tipsCommentContainer;
                    if ((LinearLayout) ViewBindings.findChildViewById(checkView, id) == null) {
                        break missingId;
                    }
                    id = R.id.tipsForDriverContainer;
                    LinearLayout tipsForDriverContainer = (LinearLayout) ViewBindings.findChildViewById(checkView, id);
                    if (tipsForDriverContainer == null) {
                        break missingId;
                    }
                    id = R.id.tipsTitle;
                    FrameLayout tipsTitle = (FrameLayout) ViewBindings.findChildViewById(checkView, id);
                    if (tipsTitle == null) {
                        break missingId;
                    }
                    id = R.id.title_check;
                    // Kept as a plain View because its own children are searched next. It is cast
                    // to FrameLayout only when the title binding is built, so a root of another
                    // type fails there.
                    View titleCheck = ViewBindings.findChildViewById(checkView, id);
                    if (titleCheck == null) {
                        break missingId;
                    }
                    // Kept apart from id so that a missing title child is reported through
                    // titleCheck's resources, while id still holds R.id.title_check from the last
                    // outer lookup.
                    int titleId;
                    // Views inside the included title layout are looked up on the title view itself
                    missingTitleId:
                    {
                        titleId = R.id.checkAmountContainer;
                        LinearLayout checkAmountContainer = (LinearLayout) ViewBindings.findChildViewById(titleCheck, titleId);
                        // A null here breaks out to the title throw below, not to the outer one.
                        if (checkAmountContainer == null) {
                            break missingTitleId;
                        }
                        titleId = R.id.checkTitleCurrency;
                        AppCompatTextView checkTitleCurrency = (AppCompatTextView) ViewBindings.findChildViewById(titleCheck, titleId);
                        if (checkTitleCurrency == null) {
                            break missingTitleId;
                        }
                        titleId = R.id.checkTitleIcArrow;
                        AppCompatImageView checkTitleIcArrow = (AppCompatImageView) ViewBindings.findChildViewById(titleCheck, titleId);
                        if (checkTitleIcArrow == null) {
                            break missingTitleId;
                        }
                        titleId = R.id.checkTitlePrice;
                        AppCompatTextView checkTitlePrice = (AppCompatTextView) ViewBindings.findChildViewById(titleCheck, titleId);
                        if (checkTitlePrice == null) {
                            break missingTitleId;
                        }
                        // Built only after all four title children are found. The toolbar has not
                        // been checked yet, so this object is dropped if the toolbar is missing.
                        CheckTitleBinding titleBinding = new CheckTitleBinding((FrameLayout) titleCheck,
                                checkAmountContainer, checkTitleCurrency, checkTitleIcArrow, checkTitlePrice);
                        // The toolbar is found directly by R.id.toolbar without first assigning
                        // id. Only when it is found are all kept views handed to CheckBinding, in
                        // constructor order.
                        if ((AppToolbar) ViewBindings.findChildViewById(checkView, R.id.toolbar) != null) {
                            return new CheckBinding(checkView, allCheckContent, arrowDownEnd, arrowDownStart,
                                    arrowUpEnd, arrowUpStart, bestCarTag, bestCarTxt, bestDriverTag,
                                    bestDriverTxt, bestServiceTag, bestServiceTxt, bgMainMapBinding, bottomSheetContent,
                                    btnDownloadInvoice, btnMenu, btnRate, checkRatingBar, contentVisible,
                                    tagsRecycler, checkTitle, commentDriverEditText, contentBestTags, honoraryVolunteerStatus,
                                    navBarBgCheck, ordersChangedBadge, tipsForDriverContainer, tipsTitle,
                                    titleBinding);
                        }
                        // When the toolbar is missing, id must be set here because the lookup
                        // above did not assign it. Breaking missingId then skips the title throw,
                        // so the message comes from checkView's resources and names the toolbar.
                        id = R.id.toolbar;
                        break missingId;
                    }
                    // Reached only when a title child is missing. Example: if checkTitleIcArrow is
                    // absent, titleId holds R.id.checkTitleIcArrow and the message ends with that
                    // resource's full name.
                    String resourceName = titleCheck.getResources().getResourceName(titleId);
                    // The caller gets either a complete binding or this exception, never a partial
                    // binding or null.
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
                // Reached from every break missingId. getResourceName turns the numeric id into
                // the package:type/name form used in the message.
                String resourceName = checkView.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            default:
                // No view lookups run on this branch.
                return new DrawableInvalidator(this.view, 10);
        }
    }
}

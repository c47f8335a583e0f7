/*
 * Supplies deferred values and callbacks for NewOrderView through one Function0 whose kind, fixed
 * at construction, picks what invoke does. Kind 0 walks the view tree and assembles a
 * NewOrderViewBinding from root-level children plus a nested BottomSheetContentBinding built from
 * the children of bottomSheetContent. When a required child is missing it throws a
 * NullPointerException naming the first one it could not find. Kind 1 returns a new
 * IndexedListener, and the remaining kinds send a singleton event to the view's dispatchAction and
 * return Unit. Nothing computed by one invoke is reused by the next.
 */
package app.neworder;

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
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.chauthai.swipereveallayout.SwipeRevealLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ua.com.soltetec.client.R;
import ua.com.soltetec.components.orders.create.NewOrderView;
import ua.com.soltetec.ui.kit.AppButton;
import ua.com.soltetec.ui.kit.AppCornersLayout;
import ua.com.soltetec.ui.kit.AppToolbar;
import ua.com.soltetec.ui.kit.DragLinearLayout;
import ua.com.soltetec.ui.view.AppCommentView;
import ua.com.soltetec.ui.view.AppOptionsView;
import ua.com.soltetec.ui.view.AppPlaceView;
import ua.com.soltetec.ui.view.AppPriceView;
import ua.com.soltetec.ui.view.AppTimeView;

import app.binding.BottomSheetContentBinding;
import app.binding.DiscountPaymentBinding;
import app.binding.NewOrderViewBinding;
import app.binding.SwitchableViewBinding;

/** Lazy values and callbacks of {@link NewOrderView}, chosen by {@code kind}. */
public final class NewOrderViewAction implements Function0 {
    /**
     * Selects the branch of invoke. 0 builds the view binding and 1 makes a listener. 2 to 6
     * dispatch a click action. Every other value, negatives included, dispatches the time zone alert click.
     */
    public final int kind;
    /**
     * Root view searched by the kind 0 lookups, the receiver of every dispatchAction, and the
     * argument handed to IndexedListener for kind 1.
     */
    public final NewOrderView view;

    /**
     * Stores kind as given, with no range check; a kind with no case of its own runs the default
     * branch on each invoke.
     */
    public NewOrderViewAction(NewOrderView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    /**
     * Returns a raw Object whose type depends on kind: a NewOrderViewBinding for 0, an
     * IndexedListener for 1, and Unit.INSTANCE for every other value, so a caller must cast
     * according to the kind it constructed. Nothing is cached, so a second invoke repeats all the
     * work.
     */
    @Override
    public final Object invoke() {
        // Local copy of the field; every branch below reads only this local.
        NewOrderView view = this.view;
        switch (kind) {
            case 0:
                {
                    // Binds the layout; a missing required child throws with its resource name
                    int i = R.id.additional_header_layout;
                    // Each lookup is null-checked before the next one starts, so children are
                    // searched strictly in this order and only the first missing one is reported,
                    // even when several are absent.
                    AppCornersLayout headerLayout = (AppCornersLayout) ViewBindings.findChildViewById(view, R.id.additional_header_layout);
                    // The labeled block gives a second way out. A miss inside the bottom sheet
                    // content throws from within the block. A root-level miss after the content
                    // binding is built uses break bind to jump past that inner throw to the
                    // root-level throw.
                    bind: {
                        if (headerLayout != null) {
                            i = R.id.additional_header_text;
                            TextView headerText = (TextView) ViewBindings.findChildViewById(view, R.id.additional_header_text);
                            if (headerText != null) {
                                i = R.id.allNewOrderContent;
                                FrameLayout contentLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.allNewOrderContent);
                                if (contentLayout != null) {
                                    i = R.id.arrowNewOrderAnimationViewDownEnd;
                                    // The four arrow animations are found in the order down end,
                                    // down start, up end, up start, and they are passed to the
                                    // binding constructor in that same order. Their positions
                                    // there decide which binding field holds which view.
                                    LottieAnimationView arrowDownEnd = (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.arrowNewOrderAnimationViewDownEnd);
                                    if (arrowDownEnd != null) {
                                        i = R.id.arrowNewOrderAnimationViewDownStart;
                                        LottieAnimationView arrowDownStart = (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.arrowNewOrderAnimationViewDownStart);
                                        if (arrowDownStart != null) {
                                            i = R.id.arrowNewOrderAnimationViewUpEnd;
                                            LottieAnimationView arrowUpEnd = (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.arrowNewOrderAnimationViewUpEnd);
                                            if (arrowUpEnd != null) {
                                                i = R.id.arrowNewOrderAnimationViewUpStart;
                                                LottieAnimationView arrowUpStart = (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.arrowNewOrderAnimationViewUpStart);
                                                if (arrowUpStart != null) {
                                                    i = R.id.bgMainMap;
                                                    // bgMainMap is found as a plain View, then cast to
                                                    // LinearLayout for the SwitchableViewBinding built
                                                    // with a 0 argument; a child of another type fails
                                                    // with ClassCastException, not with the missing-view
                                                    // message.
                                                    View mainMapView = ViewBindings.findChildViewById(view, R.id.bgMainMap);
                                                    if (mainMapView != null) {
                                                        SwitchableViewBinding mainMapBinding = new SwitchableViewBinding(0, (LinearLayout) mainMapView);
                                                        i = R.id.bottomSheet;
                                                        // bottomSheet is kept as the FrameLayout passed to
                                                        // the binding, separate from bottomSheetContent
                                                        // found next, which becomes the nested search root.
                                                        FrameLayout bottomSheetLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.bottomSheet);
                                                        if (bottomSheetLayout != null) {
                                                            i = R.id.bottomSheetContent;
                                                            // bottomSheetContent becomes the search root for the
                                                            // next fourteen lookups, which look only inside it;
                                                            // i keeps the bottomSheetContent ID through them
                                                            // while i2 tracks the nested IDs.
                                                            View view3 = ViewBindings.findChildViewById(view, R.id.bottomSheetContent);
                                                            if (view3 != null) {
                                                                // i2 follows the same rule as i one level down: it
                                                                // is set before each lookup under view3, so a nested
                                                                // miss is reported by its own ID rather than by the
                                                                // container's.
                                                                int i2 = R.id.addressDragLinearLayout;
                                                                DragLinearLayout dragLinearLayout = (DragLinearLayout) ViewBindings.findChildViewById(view3, R.id.addressDragLinearLayout);
                                                                if (dragLinearLayout != null) {
                                                                i2 = R.id.bottomSheetContentMainLayout;
                                                                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view3, R.id.bottomSheetContentMainLayout);
                                                                if (linearLayout2 != null) {
                                                                i2 = R.id.commentView;
                                                                AppCommentView appCommentView = (AppCommentView) ViewBindings.findChildViewById(view3, R.id.commentView);
                                                                if (appCommentView != null) {
                                                                i2 = R.id.deleteFirstPlace;
                                                                // deleteFirstPlace and deleteLastPlace only have to
                                                                // exist; neither reference is kept or passed to
                                                                // BottomSheetContentBinding.
                                                                if ((FrameLayout) ViewBindings.findChildViewById(view3, R.id.deleteFirstPlace) != null) {
                                                                i2 = R.id.deleteLastPlace;
                                                                if ((FrameLayout) ViewBindings.findChildViewById(view3, R.id.deleteLastPlace) != null) {
                                                                i2 = R.id.dividerUnderAddress;
                                                                View view4 = ViewBindings.findChildViewById(view3, R.id.dividerUnderAddress);
                                                                if (view4 != null) {
                                                                i2 = R.id.firstPlace;
                                                                // firstPlace and lastPlace are both AppPlaceView, so
                                                                // only their order in the constructor call below
                                                                // tells them apart.
                                                                AppPlaceView appPlaceView = (AppPlaceView) ViewBindings.findChildViewById(view3, R.id.firstPlace);
                                                                if (appPlaceView != null) {
                                                                i2 = R.id.lastPlace;
                                                                AppPlaceView appPlaceView2 = (AppPlaceView) ViewBindings.findChildViewById(view3, R.id.lastPlace);
                                                                if (appPlaceView2 != null) {
                                                                i2 = R.id.loyaltyComposeLayout;
                                                                // loyaltyComposeLayout is stored as a ComposeView
                                                                // reference only; no content is set on it here.
                                                                ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(view3, R.id.loyaltyComposeLayout);
                                                                if (composeView != null) {
                                                                i2 = R.id.optionsView;
                                                                AppOptionsView appOptionsView = (AppOptionsView) ViewBindings.findChildViewById(view3, R.id.optionsView);
                                                                if (appOptionsView != null) {
                                                                i2 = R.id.payment_types;
                                                                View view5 = ViewBindings.findChildViewById(view3, R.id.payment_types);
                                                                if (view5 != null) {
                                                                // The payment_types child is wrapped through
                                                                // DiscountPaymentBinding.bind, and that binding, not
                                                                // the raw view, goes into the content binding.
                                                                DiscountPaymentBinding discountPaymentBindingBind = DiscountPaymentBinding.bind(view5);
                                                                i2 = R.id.swipeFirstPlaceLayout;
                                                                SwipeRevealLayout swipeRevealLayout = (SwipeRevealLayout) ViewBindings.findChildViewById(view3, R.id.swipeFirstPlaceLayout);
                                                                // swipeFirstPlaceLayout and swipeLastPlaceLayout are
                                                                // both SwipeRevealLayout and, like the place views,
                                                                // differ only by their position in the constructor
                                                                // call.
                                                                if (swipeRevealLayout != null) {
                                                                i2 = R.id.swipeLastPlaceLayout;
                                                                SwipeRevealLayout swipeRevealLayout2 = (SwipeRevealLayout) ViewBindings.findChildViewById(view3, R.id.swipeLastPlaceLayout);
                                                                if (swipeRevealLayout2 != null) {
                                                                i2 = R.id.timeView;
                                                                AppTimeView appTimeView = (AppTimeView) ViewBindings.findChildViewById(view3, R.id.timeView);
                                                                if (appTimeView != null) {
                                                                // Built only when all fourteen nested lookups
                                                                // succeed. view3 is cast to FrameLayout as the
                                                                // content root, and the twelve kept children follow
                                                                // in the order the constructor expects. The binding
                                                                // is created before the remaining root-level
                                                                // lookups, so it is discarded if one of those fails.
                                                                BottomSheetContentBinding bottomSheetContentBinding = new BottomSheetContentBinding((FrameLayout) view3,
                                                                        dragLinearLayout, linearLayout2, appCommentView, view4, appPlaceView,
                                                                        appPlaceView2, composeView, appOptionsView, discountPaymentBindingBind,
                                                                        swipeRevealLayout, swipeRevealLayout2, appTimeView);
                                                                // Root-level lookups resume here with i tracking
                                                                // again; any miss from this point leaves through
                                                                // break bind rather than falling out of the ifs.
                                                                i = R.id.bottomSheetCoordinator;
                                                                // bottomSheetCoordinator, like the two delete
                                                                // containers, is checked for presence only and is
                                                                // not part of the binding.
                                                                if ((CoordinatorLayout) ViewBindings.findChildViewById(view, R.id.bottomSheetCoordinator) != null) {
                                                                i = R.id.bottomSheetCorners;
                                                                AppCornersLayout appCornersLayout = (AppCornersLayout) ViewBindings.findChildViewById(view, R.id.bottomSheetCorners);
                                                                if (appCornersLayout != null) {
                                                                i = R.id.btnCreateOrder;
                                                                // Six required AppButtons follow, stored as
                                                                // appButton to appButton6 for create order,
                                                                // donation, loyalty program, menu, add template and
                                                                // next, in that order.
                                                                AppButton appButton = (AppButton) ViewBindings.findChildViewById(view, R.id.btnCreateOrder);
                                                                if (appButton != null) {
                                                                i = R.id.btnDonation;
                                                                AppButton appButton2 = (AppButton) ViewBindings.findChildViewById(view, R.id.btnDonation);
                                                                if (appButton2 != null) {
                                                                i = R.id.btnLoyaltyProgram;
                                                                AppButton appButton3 = (AppButton) ViewBindings.findChildViewById(view, R.id.btnLoyaltyProgram);
                                                                if (appButton3 != null) {
                                                                i = R.id.btnMenu;
                                                                AppButton appButton4 = (AppButton) ViewBindings.findChildViewById(view, R.id.btnMenu);
                                                                if (appButton4 != null) {
                                                                i = R.id.btnMenuAddTemplate;
                                                                AppButton appButton5 = (AppButton) ViewBindings.findChildViewById(view, R.id.btnMenuAddTemplate);
                                                                if (appButton5 != null) {
                                                                i = R.id.btnNext;
                                                                AppButton appButton6 = (AppButton) ViewBindings.findChildViewById(view, R.id.btnNext);
                                                                if (appButton6 != null) {
                                                                i = R.id.imgClass;
                                                                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.imgClass);
                                                                if (appCompatImageView != null) {
                                                                i = R.id.navBarBg;
                                                                // navBarBg and pnlFooter are both FrameLayout and go
                                                                // into the binding as frameLayout3 and frameLayout4,
                                                                // in that order.
                                                                FrameLayout frameLayout3 = (FrameLayout) ViewBindings.findChildViewById(view, R.id.navBarBg);
                                                                if (frameLayout3 != null) {
                                                                i = R.id.ordersChangedBadge;
                                                                // ordersChangedBadge is the third AppCornersLayout,
                                                                // after additional_header_layout and
                                                                // bottomSheetCorners, and is placed accordingly in
                                                                // the constructor call.
                                                                AppCornersLayout appCornersLayout2 = (AppCornersLayout) ViewBindings.findChildViewById(view, R.id.ordersChangedBadge);
                                                                if (appCornersLayout2 != null) {
                                                                i = R.id.pnlFooter;
                                                                FrameLayout frameLayout4 = (FrameLayout) ViewBindings.findChildViewById(view, R.id.pnlFooter);
                                                                if (frameLayout4 != null) {
                                                                i = R.id.priceView;
                                                                AppPriceView appPriceView3 = (AppPriceView) ViewBindings.findChildViewById(view, R.id.priceView);
                                                                if (appPriceView3 != null) {
                                                                i = R.id.progress;
                                                                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progress);
                                                                if (progressBar != null) {
                                                                i = R.id.scroll_view;
                                                                NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(view, R.id.scroll_view);
                                                                if (nestedScrollView != null) {
                                                                i = R.id.tariffContainer;
                                                                LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.tariffContainer);
                                                                if (linearLayout3 != null) {
                                                                i = R.id.toolbar;
                                                                AppToolbar appToolbar = (AppToolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                                                                if (appToolbar != null) {
                                                                i = R.id.toolbarTitle;
                                                                // toolbarTitle, txtCarClass and txtCarInfo are the
                                                                // last three lookups, so txtCarInfo is the last
                                                                // child whose absence can still make the chain fail.
                                                                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.toolbarTitle);
                                                                if (appCompatTextView != null) {
                                                                i = R.id.txtCarClass;
                                                                AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.txtCarClass);
                                                                if (appCompatTextView2 != null) {
                                                                i = R.id.txtCarInfo;
                                                                AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.txtCarInfo);
                                                                if (appCompatTextView3 != null) {
                                                                // The only successful exit, reached when every
                                                                // required child exists. NewOrderViewBinding takes
                                                                // several arguments of repeated types, such as four
                                                                // LottieAnimationViews, six AppButtons and three
                                                                // AppCompatTextViews. Swapping two of them still
                                                                // compiles but binds the wrong view to a field.
                                                                return new NewOrderViewBinding(view, headerLayout, headerText, contentLayout,
                                                                        arrowDownEnd, arrowDownStart, arrowUpEnd, arrowUpStart, mainMapBinding,
                                                                        bottomSheetLayout, bottomSheetContentBinding, appCornersLayout, appButton,
                                                                        appButton2, appButton3, appButton4, appButton5, appButton6,
                                                                        appCompatImageView, frameLayout3, appCornersLayout2, frameLayout4,
                                                                        appPriceView3, progressBar, nestedScrollView, linearLayout3, appToolbar,
                                                                        appCompatTextView, appCompatTextView2, appCompatTextView3);
                                                                }
                                                                }
                                                                }
                                                                }
                                                                }
                                                                }
                                                                }
                                                                }
                                                                }
                                                                }
                                                                }
                                                                }
                                                                }
                                                                }
                                                                }
                                                                }
                                                                }
                                                                }
                                                                }
                                                                }
                                                                // Reached when a root-level child after the content
                                                                // binding is missing. Leaving bind skips the nested
                                                                // throw below, whose i2 would name the wrong view,
                                                                // and lands on the root-level throw that reports i.
                                                                break bind;
                                                                }
                                                                }
                                                                }
                                                                }
                                                                }
                                                                }
                                                                }
                                                                }
                                                                }
                                                                }
                                                                }
                                                                }
                                                                }
                                                                }
                                                                // Reached only when a child inside
                                                                // bottomSheetContent is missing; the name comes from
                                                                // i2, so with only timeView absent the message ends
                                                                // in the full resource name of timeView.
                                                                String resourceName = view3.getResources().getResourceName(i2);
                                                                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Reached on a root-level miss, either before bottomSheetContent by falling
                    // out of the ifs or after it through break bind; getResourceName turns i into
                    // the full resource name that ends the exception message.
                    String resourceName = view.getResources().getResourceName(i);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
            case 1:
                // A new IndexedListener tied to this view, with 0 as its second argument, is
                // created on every call, so callers get a different instance each time.
                return new IndexedListener(view, 0);
            case 2:
                // Kinds 2 to 6 and the default each send one singleton event through
                // dispatchAction and return Unit.INSTANCE, the Kotlin unit value a Function0 of
                // Unit must yield.
                view.dispatchAction(RemoveTipsClickEvent.INSTANCE);
                return Unit.INSTANCE;
            case 3:
                view.dispatchAction(AddTipsClickEvent.INSTANCE);
                return Unit.INSTANCE;
            case 4:
                view.dispatchAction(TooltipNeverShowEvent.INSTANCE);
                return Unit.INSTANCE;
            case 5:
                view.dispatchAction(TooltipDismissEvent.INSTANCE);
                return Unit.INSTANCE;
            case 6:
                view.dispatchAction(PriceDetailsTooltipEvent.INSTANCE);
                return Unit.INSTANCE;
            default:
                view.dispatchAction(TimeZoneAlertClickEvent.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}

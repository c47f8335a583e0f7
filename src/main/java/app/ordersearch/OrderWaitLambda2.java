/*
 * Implements a Kotlin no-argument function for one OrderWaitView, with an int kind fixed at
 * construction choosing the behaviour. Kind 0 looks up the wait screen's child views one at a time
 * in a fixed order and returns an OrderWaitBinding that holds them. If any lookup comes back
 * empty, kind 0 throws and names the missing id. Every other kind passes one OrderWaitAction to
 * the view through sendViewAction and returns Unit. Each instance is therefore one callback, and
 * the creator must pass the kind that matches the callback it wants.
 */
package app.ordersearch;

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

import app.binding.DiscountPaymentBinding;
import app.binding.OrderWaitBinding;
import app.binding.SwitchableViewBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ua.com.soltetec.client.R;
import ua.com.soltetec.components.orders.search.OrderWaitView;
import ua.com.soltetec.ui.kit.AppButton;
import ua.com.soltetec.ui.kit.AppCornersLayout;
import ua.com.soltetec.ui.kit.AppToolbar;
import ua.com.soltetec.ui.view.AppCommentView;
import ua.com.soltetec.ui.view.AppOptionsView;
import ua.com.soltetec.ui.view.AppPlaceView;
import ua.com.soltetec.ui.view.AppPriceView;
import ua.com.soltetec.ui.view.AppTimeView;

/**
 * An instance keeps no state besides kind and waitView, so invoke behaves the same on every call.
 * Calling invoke again on a kind-0 instance repeats every lookup and builds a new OrderWaitBinding
 * each time.
 */
public final class OrderWaitLambda2 implements Function0 {

    /**
     * Branch selector. 0 builds the view binding and 1 to 4 send the tip actions. Any other value,
     * not only 5, falls into the default branch, which sends the price details tooltip action.
     */
    public final int kind;
    /**
     * Kind 0 searches inside this view. Every other kind sends its action to it. Its resources
     * also supply the id name used in the missing-view message.
     */
    public final OrderWaitView waitView;

    /**
     * Both values are stored as given and neither is checked. A null waitView is not rejected here
     * and only causes trouble once invoke uses it.
     */
    public OrderWaitLambda2(OrderWaitView waitView, int kind) {
        this.kind = kind;
        this.waitView = waitView;
    }

    /**
     * The raw Function0 interface makes the return type Object. Kind 0 returns the
     * OrderWaitBinding and the other kinds return Unit.INSTANCE, Kotlin's value for a call with no
     * result. A caller that needs the binding must use a kind-0 instance and cast what it gets
     * back.
     */
    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Views are requested one at a time, and the first null ends the whole chain. Only the
            // first missing id is ever reported, even when several are absent from the layout.
            case 0:
                // Binds the wait layout; a missing required child view ends in an exception naming its id
                OrderWaitView orderWaitView = this.waitView;
                // id is set to the id of each view just before that view is looked up. When a
                // lookup returns null and control drops out of the nested ifs, id still names
                // exactly the view that was missing.
                int id = R.id.allOrderWaitContent;
                // findChildViewById searches inside orderWaitView for a view with this id and
                // returns null if it finds none. The cast assumes the layout gives this id a
                // compatible type. Any other type throws ClassCastException at this line instead
                // of the missing-view exception.
                FrameLayout allContent = (FrameLayout) ViewBindings.findChildViewById(orderWaitView, R.id.allOrderWaitContent);
                if (allContent != null) {
                    // Four arrow animations follow, each a required LottieAnimationView. If any
                    // one is missing, binding stops even though the arrows before it were found.
                    id = R.id.arrowOrderWaitAnimationViewDownEnd;
                    LottieAnimationView arrowDownEnd = (LottieAnimationView) ViewBindings.findChildViewById(orderWaitView, R.id.arrowOrderWaitAnimationViewDownEnd);
                    if (arrowDownEnd != null) {
                        id = R.id.arrowOrderWaitAnimationViewDownStart;
                        LottieAnimationView arrowDownStart = (LottieAnimationView) ViewBindings.findChildViewById(orderWaitView, R.id.arrowOrderWaitAnimationViewDownStart);
                        if (arrowDownStart != null) {
                            id = R.id.arrowOrderWaitAnimationViewUpEnd;
                            LottieAnimationView arrowUpEnd = (LottieAnimationView) ViewBindings.findChildViewById(orderWaitView, R.id.arrowOrderWaitAnimationViewUpEnd);
                            if (arrowUpEnd != null) {
                                id = R.id.arrowOrderWaitAnimationViewUpStart;
                                LottieAnimationView arrowUpStart = (LottieAnimationView) ViewBindings.findChildViewById(orderWaitView, R.id.arrowOrderWaitAnimationViewUpStart);
                                if (arrowUpStart != null) {
                                    id = R.id.bgMainMap;
                                    // The map background is fetched as a plain View because the
                                    // binding stores it wrapped in a SwitchableViewBinding, not as
                                    // the view itself.
                                    View mapBackground = ViewBindings.findChildViewById(orderWaitView, R.id.bgMainMap);
                                    if (mapBackground != null) {
                                        // The view is cast to LinearLayout and passed to
                                        // SwitchableViewBinding together with the int 0. A map
                                        // background of any other view type fails here with
                                        // ClassCastException.
                                        SwitchableViewBinding mapBackgroundBinding = new SwitchableViewBinding(0, (LinearLayout) mapBackground);
                                        id = R.id.bottomSheetContent;
                                        FrameLayout bottomSheetContent = (FrameLayout) ViewBindings.findChildViewById(orderWaitView, R.id.bottomSheetContent);
                                        if (bottomSheetContent != null) {
                                            id = R.id.bottomSheetCoordinator;
                                            CoordinatorLayout bottomSheetCoordinator = (CoordinatorLayout) ViewBindings.findChildViewById(orderWaitView, R.id.bottomSheetCoordinator);
                                            if (bottomSheetCoordinator != null) {
                                                // Six AppButton lookups follow in this order: cancel
                                                // editing, cancel order, close error, confirm,
                                                // create order, menu. That order decides which id is
                                                // reported when several buttons are missing.
                                                id = R.id.btnCancelEditing;
                                                AppButton btnCancelEditing = (AppButton) ViewBindings.findChildViewById(orderWaitView, R.id.btnCancelEditing);
                                                if (btnCancelEditing != null) {
                                                    id = R.id.btnCancelOrder;
                                                    AppButton btnCancelOrder = (AppButton) ViewBindings.findChildViewById(orderWaitView, R.id.btnCancelOrder);
                                                    if (btnCancelOrder != null) {
                                                        id = R.id.btnCloseError;
                                                        AppButton btnCloseError = (AppButton) ViewBindings.findChildViewById(orderWaitView, R.id.btnCloseError);
                                                        if (btnCloseError != null) {
                                                            id = R.id.btnConfirm;
                                                            AppButton btnConfirm = (AppButton) ViewBindings.findChildViewById(orderWaitView, R.id.btnConfirm);
                                                            if (btnConfirm != null) {
                                                                id = R.id.btnCreateOrder;
                                                                AppButton btnCreateOrder = (AppButton) ViewBindings.findChildViewById(orderWaitView, R.id.btnCreateOrder);
                                                                if (btnCreateOrder != null) {
                                                                    id = R.id.btnMenu;
                                                                    AppButton btnMenu = (AppButton) ViewBindings.findChildViewById(orderWaitView, R.id.btnMenu);
                                                                    if (btnMenu != null) {
                                                                        id = R.id.btnsEditingContainer;
                                                                        LinearLayout btnsEditingContainer = (LinearLayout) ViewBindings.findChildViewById(orderWaitView, R.id.btnsEditingContainer);
                                                                        if (btnsEditingContainer != null) {
                                                                            id = R.id.btnsErrorContainer;
                                                                            LinearLayout btnsErrorContainer = (LinearLayout) ViewBindings.findChildViewById(orderWaitView, R.id.btnsErrorContainer);
                                                                            if (btnsErrorContainer != null) {
                                                                                id = R.id.commentView;
                                                                                AppCommentView commentView = (AppCommentView) ViewBindings.findChildViewById(orderWaitView, R.id.commentView);
                                                                                if (commentView != null) {
                                                                                    id = R.id.errorContainer;
                                                                                    FrameLayout errorContainer = (FrameLayout) ViewBindings.findChildViewById(orderWaitView, R.id.errorContainer);
                                                                                    if (errorContainer != null) {
                                                                                        id = R.id.errorDescription;
                                                                                        TextView errorDescription = (TextView) ViewBindings.findChildViewById(orderWaitView, R.id.errorDescription);
                                                                                        if (errorDescription != null) {
                                                                                            id = R.id.firstPlace;
                                                                                            // firstPlace and lastPlace are separated by the
                                                                                            // imgClass lookup. If both places are missing, the
                                                                                            // exception names firstPlace, because the chain
                                                                                            // stops before lastPlace is tried.
                                                                                            AppPlaceView firstPlace = (AppPlaceView) ViewBindings.findChildViewById(orderWaitView, R.id.firstPlace);
                                                                                            if (firstPlace != null) {
                                                                                                id = R.id.imgClass;
                                                                                                AppCompatImageView imgClass = (AppCompatImageView) ViewBindings.findChildViewById(orderWaitView, R.id.imgClass);
                                                                                                if (imgClass != null) {
                                                                                                    id = R.id.lastPlace;
                                                                                                    AppPlaceView lastPlace = (AppPlaceView) ViewBindings.findChildViewById(orderWaitView, R.id.lastPlace);
                                                                                                    if (lastPlace != null) {
                                                                                                        id = R.id.layout_order_payment_types;
                                                                                                        // The payment types block is fetched as a plain
                                                                                                        // View. Only its root is checked for null here. That
                                                                                                        // root goes to DiscountPaymentBinding.bind, and the
                                                                                                        // result is stored in the binding.
                                                                                                        View paymentTypesView = ViewBindings.findChildViewById(orderWaitView, R.id.layout_order_payment_types);
                                                                                                        if (paymentTypesView != null) {
                                                                                                            DiscountPaymentBinding paymentTypes = DiscountPaymentBinding.bind(paymentTypesView);
                                                                                                            id = R.id.navBarBgOrderWait;
                                                                                                            FrameLayout navBarBg = (FrameLayout) ViewBindings.findChildViewById(orderWaitView, R.id.navBarBgOrderWait);
                                                                                                            if (navBarBg != null) {
                                                                                                                id = R.id.optionsView;
                                                                                                                AppOptionsView optionsView = (AppOptionsView) ViewBindings.findChildViewById(orderWaitView, R.id.optionsView);
                                                                                                                if (optionsView != null) {
                                                                                                                    id = R.id.ordersChangedBadge;
                                                                                                                    AppCornersLayout ordersChangedBadge = (AppCornersLayout) ViewBindings.findChildViewById(orderWaitView, R.id.ordersChangedBadge);
                                                                                                                    if (ordersChangedBadge != null) {
                                                                                                                        id = R.id.pnlFooter;
                                                                                                                        // The footer panel and then its divider must both be
                                                                                                                        // present for the chain to go on to priceView.
                                                                                                                        FrameLayout pnlFooter = (FrameLayout) ViewBindings.findChildViewById(orderWaitView, R.id.pnlFooter);
                                                                                                                        if (pnlFooter != null) {
                                                                                                                            id = R.id.pnlFooterDivider;
                                                                                                                            View pnlFooterDivider = ViewBindings.findChildViewById(orderWaitView, R.id.pnlFooterDivider);
                                                                                                                            if (pnlFooterDivider != null) {
                                                                                                                                id = R.id.priceView;
                                                                                                                                AppPriceView priceView = (AppPriceView) ViewBindings.findChildViewById(orderWaitView, R.id.priceView);
                                                                                                                                if (priceView != null) {
                                                                                                                                    id = R.id.progress;
                                                                                                                                    ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(orderWaitView, R.id.progress);
                                                                                                                                    if (progress != null) {
                                                                                                                                        id = R.id.scroll_view;
                                                                                                                                        NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(orderWaitView, R.id.scroll_view);
                                                                                                                                        if (scrollView != null) {
                                                                                                                                            id = R.id.search_status;
                                                                                                                                            // search_status is a ComposeView, which lets this
                                                                                                                                            // otherwise view-based layout host Compose content
                                                                                                                                            // for the search status.
                                                                                                                                            ComposeView searchStatus = (ComposeView) ViewBindings.findChildViewById(orderWaitView, R.id.search_status);
                                                                                                                                            if (searchStatus != null) {
                                                                                                                                                id = R.id.tariffContainer;
                                                                                                                                                LinearLayout tariffContainer = (LinearLayout) ViewBindings.findChildViewById(orderWaitView, R.id.tariffContainer);
                                                                                                                                                if (tariffContainer != null) {
                                                                                                                                                    id = R.id.timeView;
                                                                                                                                                    AppTimeView timeView = (AppTimeView) ViewBindings.findChildViewById(orderWaitView, R.id.timeView);
                                                                                                                                                    if (timeView != null) {
                                                                                                                                                        id = R.id.toolbar;
                                                                                                                                                        // The toolbar and its title are separate required
                                                                                                                                                        // lookups, and the title is checked after the
                                                                                                                                                        // toolbar.
                                                                                                                                                        AppToolbar toolbar = (AppToolbar) ViewBindings.findChildViewById(orderWaitView, R.id.toolbar);
                                                                                                                                                        if (toolbar != null) {
                                                                                                                                                            id = R.id.toolbarTitle;
                                                                                                                                                            AppCompatTextView toolbarTitle = (AppCompatTextView) ViewBindings.findChildViewById(orderWaitView, R.id.toolbarTitle);
                                                                                                                                                            if (toolbarTitle != null) {
                                                                                                                                                                id = R.id.txtCarClass;
                                                                                                                                                                AppCompatTextView txtCarClass = (AppCompatTextView) ViewBindings.findChildViewById(orderWaitView, R.id.txtCarClass);
                                                                                                                                                                if (txtCarClass != null) {
                                                                                                                                                                    id = R.id.txtCarInfo;
                                                                                                                                                                    AppCompatTextView txtCarInfo = (AppCompatTextView) ViewBindings.findChildViewById(orderWaitView, R.id.txtCarInfo);
                                                                                                                                                                    if (txtCarInfo != null) {
                                                                                                                                                                        // Reached only when every lookup has succeeded. The
                                                                                                                                                                        // constructor takes its arguments by position, with
                                                                                                                                                                        // orderWaitView first. Two arguments of the same
                                                                                                                                                                        // type, such as the FrameLayouts or the AppButtons,
                                                                                                                                                                        // could be swapped without any compile error, so
                                                                                                                                                                        // keep this argument order matched to
                                                                                                                                                                        // OrderWaitBinding's parameters.
                                                                                                                                                                        OrderWaitBinding binding = new OrderWaitBinding(orderWaitView, allContent, arrowDownEnd, arrowDownStart, arrowUpEnd, arrowUpStart, mapBackgroundBinding, bottomSheetContent, bottomSheetCoordinator, btnCancelEditing, btnCancelOrder, btnCloseError, btnConfirm, btnCreateOrder, btnMenu, btnsEditingContainer, btnsErrorContainer, commentView, errorContainer, errorDescription, firstPlace, imgClass, lastPlace, paymentTypes, navBarBg, optionsView, ordersChangedBadge, pnlFooterDivider, priceView, progress, scrollView, searchStatus, tariffContainer, timeView, toolbarTitle, txtCarClass, txtCarInfo);
                                                                                                                                                                        // This return is the only way out of the nested ifs
                                                                                                                                                                        // that skips the exception below. Any path that
                                                                                                                                                                        // falls through to the exception has a null lookup
                                                                                                                                                                        // behind it.
                                                                                                                                                                        return binding;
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
                // getResourceName turns the saved id into a full resource name of the form
                // package:type/entry. For example, if btnConfirm is missing, the name ends in
                // :id/btnConfirm, after the app's package.
                String resourceName = this.waitView.getResources().getResourceName(id);
                // Throwing with a message, instead of returning null, makes a layout that lacks a
                // required id fail when the binding is built. Case 0 has no break, and this throw
                // is what stops control from falling into case 1.
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            // Kinds 1 to 4 and the default each send exactly one OrderWaitAction through
            // sendViewAction and return Unit. OrderWaitView, not this class, decides what each
            // action does.
            case 1:
                OrderWaitView orderWaitView1 = this.waitView;
                orderWaitView1.sendViewAction(OrderWaitAction.ON_CLICK_REMOVE_TIPS);
                return Unit.INSTANCE;
            case 2:
                OrderWaitView orderWaitView2 = this.waitView;
                orderWaitView2.sendViewAction(OrderWaitAction.ON_CLICK_ADD_TIPS);
                return Unit.INSTANCE;
            case 3:
                OrderWaitView orderWaitView3 = this.waitView;
                orderWaitView3.sendViewAction(OrderWaitAction.ON_DISMISS_ADD_TIPS);
                return Unit.INSTANCE;
            // Kinds 3 and 4 send two different actions, ON_DISMISS_ADD_TIPS and
            // ON_NEVER_SHOW_ADD_TIPS, so the view receives them as separate events.
            case 4:
                OrderWaitView orderWaitView4 = this.waitView;
                orderWaitView4.sendViewAction(OrderWaitAction.ON_NEVER_SHOW_ADD_TIPS);
                return Unit.INSTANCE;
            // The default branch catches kind 5 and every unlisted value, including negatives. An
            // unexpected kind therefore sends the tooltip action instead of failing, so any new
            // kind must be added as its own case above this one.
            default:
                OrderWaitView orderWaitView5 = this.waitView;
                orderWaitView5.sendViewAction(OrderWaitAction.ON_PRICE_DETAILS_TOOLTIP_SHOW);
                return Unit.INSTANCE;
        }
    }
}

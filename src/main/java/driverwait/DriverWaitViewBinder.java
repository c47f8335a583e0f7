/*
 * Resolves the driver-wait screen's views or posts one of two view actions, depending on a fixed
 * integer chosen when the binder is built. With id 0, invoke walks the DriverWaitView's tree
 * checking each required child in a fixed sequence, descends into the content layout to build an
 * OrderItemBinding, and returns a new DriverWaitBinding; the first absent view ends the walk with
 * a NullPointerException naming it. Any other id fetches the view's ChanViewAction and hands it a
 * ViewActionLambda built from 25 (id 1) or 27 (any other id), returning Unit. Nothing is cached
 * between calls, so each invoke repeats its branch in full.
 */
package driverwait;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;

import app.binding.CheckInfoBinding;
import app.binding.DriverWaitBinding;
import app.binding.OrderItemBinding;
import app.binding.SwitchableViewBinding;
import app.binding.SelectableItemBinding;
import app.binding.TextOnlyBinding;

import app.mvi.Channel2;
import app.mvi.ChanViewAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ua.com.soltetec.client.R;
import ua.com.soltetec.components.orders.accepted.DriverWaitView;
import ua.com.soltetec.ui.kit.AppAvatarView;
import ua.com.soltetec.ui.kit.AppButton;
import ua.com.soltetec.ui.kit.AppCornersLayout;
import ua.com.soltetec.ui.kit.AppToolbar;
import ua.com.soltetec.ui.view.AppCommentView;
import ua.com.soltetec.ui.view.AppOptionsView;
import ua.com.soltetec.ui.view.AppPlaceView;
import ua.com.soltetec.ui.view.AppTimeView;
import ua.com.soltetec.ui.view.chat.ChatListItem;

/**
 * Implements Kotlin's raw Function0, so an instance can be passed wherever Kotlin code expects a
 * no-argument lambda and is run through invoke. Both fields are final and set only by the
 * constructor, so the branch an instance takes never changes over its lifetime. Two binders over
 * the same view with different ids behave independently and share nothing but that view.
 */
public final class DriverWaitViewBinder implements Function0 {
    /**
     * Selector for invoke: 0 builds the binding, 1 posts the action made from 25, and every other
     * value, negative numbers included, falls to the default branch and posts the action made from
     * 27. No range check happens at construction, so an unexpected id silently takes the default
     * branch rather than failing.
     */
    public final int id;
    /**
     * The root that every lookup in case 0 searches under and that becomes the root of the
     * returned DriverWaitBinding; in the other branches only its getChanViewAction result is used.
     * The constructor does not check it for null, so a null here would first fail inside invoke.
     */
    public final DriverWaitView driverWaitView;

    /**
     * Stores the two values and does nothing else: no lookup, no action and no validation run
     * here, so constructing a binder is cheap and all work is deferred until invoke is called.
     */
    public DriverWaitViewBinder(DriverWaitView driverWaitView, int id) {
        this.id = id;
        this.driverWaitView = driverWaitView;
    }

    /**
     * Returns a DriverWaitBinding for id 0 and Unit.INSTANCE otherwise; the declared Object return
     * type lets both results pass through the raw Function0 signature. The binding branch either
     * returns a fully populated binding or throws, and never returns null or a partial binding. A
     * view of the wrong class at any id raises a ClassCastException from the cast around its
     * lookup instead of the missing-view message.
     */
    @Override
    public final Object invoke() {
        // Copies the field into a local so every lookup and both throw sites below refer to the
        // same root object for the whole call.
        DriverWaitView driverWaitView = this.driverWaitView;
        // Dispatch happens on each call rather than at construction, so the same instance can be
        // invoked repeatedly. Case 0 re-runs every lookup each time and returns a new binding
        // object, while the other branches create a new action object per call.
        switch (id) {
            // i always holds the id of the lookup currently being attempted under the root.
            // Because each step assigns i before calling findChildViewById, a null result leaves i
            // naming exactly the view that was not found, and the throw after the labeled block
            // formats that id.
            case 0: {
                // Binds the driver-wait layout; the id of the first missing view is reported
                int i = R.id.allDriverWaitContent;
                // ViewBindings.findChildViewById searches the views below the given root for the
                // id and yields null when none matches; the root itself is not a candidate. The
                // result is cast to FrameLayout straight away, so a view with this id but of
                // another class fails with a ClassCastException rather than reaching the null
                // check.
                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(driverWaitView, R.id.allDriverWaitContent);
                // The labeled block lets the innermost success path leave the whole nest of ifs in
                // one jump. Normal fall-through past its closing brace and the explicit break
                // below both arrive at the same throw, which formats i against the root's
                // resources; only a failure among the content layout's children is caught earlier,
                // by the throw that uses contentId.
                bindViews:
                {
                    // Every check follows one pattern: assign the next id to i, look it up, and
                    // nest the rest of the work inside a non-null test. The screen-level checks
                    // run in ASCII order of the id names, from allDriverWaitContent to
                    // unread_chat_count_layout, so when several views are missing only the
                    // earliest in that order is reported. For example, if both btnMenu and toolbar
                    // are absent, the message names btnMenu, because the toolbar lookup is never
                    // reached.
                    if (frameLayout != null) {
                        // i is reassigned before each lookup and never after, so at any throw it
                        // names the last view searched for, which is the one that came back null.
                        i = R.id.arrowDriverWaitAnimationViewDownEnd;
                        // Each arrow animation view gets its own local, and the constructor call
                        // at the end takes them by position; the order of those locals in the
                        // final call, not the order of these lookups, decides which binding field
                        // each animation lands in.
                        LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(driverWaitView, R.id.arrowDriverWaitAnimationViewDownEnd);
                        if (lottieAnimationView != null) {
                            i = R.id.arrowDriverWaitAnimationViewDownStart;
                            LottieAnimationView lottieAnimationView2 = (LottieAnimationView) ViewBindings.findChildViewById(driverWaitView, R.id.arrowDriverWaitAnimationViewDownStart);
                            if (lottieAnimationView2 != null) {
                                i = R.id.arrowDriverWaitAnimationViewUpEnd;
                                LottieAnimationView lottieAnimationView3 = (LottieAnimationView) ViewBindings.findChildViewById(driverWaitView, R.id.arrowDriverWaitAnimationViewUpEnd);
                                if (lottieAnimationView3 != null) {
                                    i = R.id.arrowDriverWaitAnimationViewUpStart;
                                    LottieAnimationView lottieAnimationView4 = (LottieAnimationView) ViewBindings.findChildViewById(driverWaitView, R.id.arrowDriverWaitAnimationViewUpStart);
                                    if (lottieAnimationView4 != null) {
                                        i = R.id.bgMainMap;
                                        // bgMainMap is fetched as a plain View and only cast once
                                        // it is known to be non-null, because it is wrapped in a
                                        // SwitchableViewBinding instead of being passed on
                                        // directly.
                                        View findChildViewById = ViewBindings.findChildViewById(driverWaitView, R.id.bgMainMap);
                                        if (findChildViewById != null) {
                                            // The cast requires bgMainMap to be a LinearLayout;
                                            // any other class throws ClassCastException here even
                                            // though the lookup succeeded. The wrapper is created
                                            // before the next lookup, so it exists even if a later
                                            // view turns out to be missing, but it is then dropped
                                            // along with every other local when the method throws.
                                            SwitchableViewBinding bind = new SwitchableViewBinding(0, (LinearLayout) findChildViewById);
                                            i = R.id.bottomSheetContent;
                                            FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(driverWaitView, R.id.bottomSheetContent);
                                            // bottomSheetContent is the second FrameLayout kept
                                            // for the binding, after allDriverWaitContent; the
                                            // coordinator and card checked next follow it in check
                                            // order but are not stored.
                                            if (frameLayout2 != null) {
                                                i = R.id.bottomSheetCoordinator;
                                                // The coordinator and the card below are only tested
                                                // for presence: their results are not stored, yet
                                                // their absence still aborts the whole binding with
                                                // a message naming them. Removing either view from
                                                // the layout therefore makes invoke throw even
                                                // though nothing in the returned binding refers to
                                                // it.
                                                if (((CoordinatorLayout) ViewBindings.findChildViewById(driverWaitView, R.id.bottomSheetCoordinator)) != null) {
                                                    i = R.id.bottomSheetCorners;
                                                    // Same presence-only check as the coordinator; the
                                                    // cast still raises ClassCastException if the view
                                                    // with this id is not a MaterialCardView.
                                                    if (((MaterialCardView) ViewBindings.findChildViewById(driverWaitView, R.id.bottomSheetCorners)) != null) {
                                                        i = R.id.btnBack;
                                                        // The ten AppButton lookups from here to
                                                        // close_driver_on_map_info are each stored and later
                                                        // passed to the DriverWaitBinding constructor in
                                                        // this same sequence, with the chat button's
                                                        // FrameLayout container sitting between the chat
                                                        // button and the menu button.
                                                        AppButton appButton = (AppButton) ViewBindings.findChildViewById(driverWaitView, R.id.btnBack);
                                                        if (appButton != null) {
                                                            i = R.id.btnCallDriverMini;
                                                            AppButton appButton2 = (AppButton) ViewBindings.findChildViewById(driverWaitView, R.id.btnCallDriverMini);
                                                            if (appButton2 != null) {
                                                                i = R.id.btnCancelOrder;
                                                                AppButton appButton3 = (AppButton) ViewBindings.findChildViewById(driverWaitView, R.id.btnCancelOrder);
                                                                if (appButton3 != null) {
                                                                    i = R.id.btnChatWithDriver;
                                                                    AppButton appButton4 = (AppButton) ViewBindings.findChildViewById(driverWaitView, R.id.btnChatWithDriver);
                                                                    if (appButton4 != null) {
                                                                        i = R.id.btnChatWithDriverLayout;
                                                                        // btnChatWithDriverLayout is a FrameLayout kept next
                                                                        // to the chat button in the constructor call, so
                                                                        // both the button and its container must be present
                                                                        // for the binding to succeed.
                                                                        FrameLayout frameLayout3 = (FrameLayout) ViewBindings.findChildViewById(driverWaitView, R.id.btnChatWithDriverLayout);
                                                                        if (frameLayout3 != null) {
                                                                            i = R.id.btnMenu;
                                                                            AppButton appButton5 = (AppButton) ViewBindings.findChildViewById(driverWaitView, R.id.btnMenu);
                                                                            if (appButton5 != null) {
                                                                                i = R.id.btnMenuOptions;
                                                                                AppButton appButton6 = (AppButton) ViewBindings.findChildViewById(driverWaitView, R.id.btnMenuOptions);
                                                                                if (appButton6 != null) {
                                                                                    i = R.id.btnParameters;
                                                                                    AppButton appButton7 = (AppButton) ViewBindings.findChildViewById(driverWaitView, R.id.btnParameters);
                                                                                    if (appButton7 != null) {
                                                                                        i = R.id.btnPayToDriverMini;
                                                                                        AppButton appButton8 = (AppButton) ViewBindings.findChildViewById(driverWaitView, R.id.btnPayToDriverMini);
                                                                                        if (appButton8 != null) {
                                                                                            i = R.id.btnPayToDriverMiniClicked;
                                                                                            AppButton appButton9 = (AppButton) ViewBindings.findChildViewById(driverWaitView, R.id.btnPayToDriverMiniClicked);
                                                                                            if (appButton9 != null) {
                                                                                                i = R.id.close_driver_on_map_info;
                                                                                                AppButton appButton10 = (AppButton) ViewBindings.findChildViewById(driverWaitView, R.id.close_driver_on_map_info);
                                                                                                if (appButton10 != null) {
                                                                                                    i = R.id.content;
                                                                                                    // content is looked up as a plain View because it
                                                                                                    // then serves as its own lookup root: the block
                                                                                                    // below searches its descendants rather than the
                                                                                                    // screen root. A missing content view is still
                                                                                                    // reported through i, while failures among its
                                                                                                    // children switch to contentId so the message points
                                                                                                    // at the inner view that was absent.
                                                                                                    View findChildViewById2 = ViewBindings.findChildViewById(driverWaitView, R.id.content);
                                                                                                    // From here the outer counter i stays at
                                                                                                    // R.id.content until the whole content block has
                                                                                                    // finished, because only contentId changes inside
                                                                                                    // it.
                                                                                                    if (findChildViewById2 != null) {
                                                                                                        // Views inside the content layout report their own missing id
                                                                                                        int contentId = R.id.carIdLayout;
                                                                                                        // Every findChildViewById call in this block uses
                                                                                                        // findChildViewById2 as its root, so a view with one
                                                                                                        // of these ids placed outside the content layout is
                                                                                                        // not found and counts as missing. carIdLayout is
                                                                                                        // only checked for presence; it is not among the
                                                                                                        // arguments of OrderItemBinding.
                                                                                                        if (((AppCornersLayout) ViewBindings.findChildViewById(findChildViewById2, R.id.carIdLayout)) != null) {
                                                                                                            contentId = R.id.carIdText;
                                                                                                            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(findChildViewById2, R.id.carIdText);
                                                                                                            if (appCompatTextView != null) {
                                                                                                                contentId = R.id.center_of_firstPlace;
                                                                                                                // center_of_firstPlace and center_of_lastPlace are
                                                                                                                // not cast at all, so any view class satisfies them;
                                                                                                                // only their existence under content is required,
                                                                                                                // and neither is kept.
                                                                                                                if (ViewBindings.findChildViewById(findChildViewById2, R.id.center_of_firstPlace) != null) {
                                                                                                                    contentId = R.id.center_of_lastPlace;
                                                                                                                    if (ViewBindings.findChildViewById(findChildViewById2, R.id.center_of_lastPlace) != null) {
                                                                                                                        contentId = R.id.commentView;
                                                                                                                        AppCommentView appCommentView = (AppCommentView) ViewBindings.findChildViewById(findChildViewById2, R.id.commentView);
                                                                                                                        if (appCommentView != null) {
                                                                                                                            contentId = R.id.driverWaitDriverContainer;
                                                                                                                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(findChildViewById2, R.id.driverWaitDriverContainer);
                                                                                                                            if (linearLayout != null) {
                                                                                                                                contentId = R.id.firstPlace;
                                                                                                                                AppPlaceView appPlaceView = (AppPlaceView) ViewBindings.findChildViewById(findChildViewById2, R.id.firstPlace);
                                                                                                                                if (appPlaceView != null) {
                                                                                                                                    contentId = R.id.honorary_volunteer_ic;
                                                                                                                                    FrameLayout frameLayout4 = (FrameLayout) ViewBindings.findChildViewById(findChildViewById2, R.id.honorary_volunteer_ic);
                                                                                                                                    // honorary_volunteer_ic is stored as a FrameLayout
                                                                                                                                    // and passed to OrderItemBinding between firstPlace
                                                                                                                                    // and imgCar.
                                                                                                                                    if (frameLayout4 != null) {
                                                                                                                                        contentId = R.id.imgCar;
                                                                                                                                        AppAvatarView appAvatarView = (AppAvatarView) ViewBindings.findChildViewById(findChildViewById2, R.id.imgCar);
                                                                                                                                        if (appAvatarView != null) {
                                                                                                                                            contentId = R.id.imgCarLayout;
                                                                                                                                            // imgCarLayout is required under content but, like
                                                                                                                                            // carIdLayout, is not stored; imgCar and
                                                                                                                                            // imgDriverAvatar on either side of it are kept and
                                                                                                                                            // go into OrderItemBinding.
                                                                                                                                            if (((FrameLayout) ViewBindings.findChildViewById(findChildViewById2, R.id.imgCarLayout)) != null) {
                                                                                                                                                contentId = R.id.imgDriverAvatar;
                                                                                                                                                AppAvatarView appAvatarView2 = (AppAvatarView) ViewBindings.findChildViewById(findChildViewById2, R.id.imgDriverAvatar);
                                                                                                                                                if (appAvatarView2 != null) {
                                                                                                                                                    contentId = R.id.item_call_driver;
                                                                                                                                                    // item_call_driver and the similar ids below are
                                                                                                                                                    // included layouts: the View found is not kept
                                                                                                                                                    // itself but handed to a bind method that produces a
                                                                                                                                                    // nested binding object, and that nested binding is
                                                                                                                                                    // what OrderItemBinding receives.
                                                                                                                                                    View findChildViewById3 = ViewBindings.findChildViewById(findChildViewById2, R.id.item_call_driver);
                                                                                                                                                    if (findChildViewById3 != null) {
                                                                                                                                                        // The bind result is taken before findChildViewById3
                                                                                                                                                        // is reassigned; the same local is reused for
                                                                                                                                                        // item_cancel_order, item_change_car, item_pay,
                                                                                                                                                        // item_payment, item_share_order and both header
                                                                                                                                                        // views, so each bind call must stay ahead of the
                                                                                                                                                        // following assignment.
                                                                                                                                                        SelectableItemBinding bind2 = SelectableItemBinding.bind(findChildViewById3);
                                                                                                                                                        contentId = R.id.item_cancel_order;
                                                                                                                                                        findChildViewById3 = ViewBindings.findChildViewById(findChildViewById2, R.id.item_cancel_order);
                                                                                                                                                        if (findChildViewById3 != null) {
                                                                                                                                                            SelectableItemBinding bind3 = SelectableItemBinding.bind(findChildViewById3);
                                                                                                                                                            contentId = R.id.item_change_car;
                                                                                                                                                            findChildViewById3 = ViewBindings.findChildViewById(findChildViewById2, R.id.item_change_car);
                                                                                                                                                            if (findChildViewById3 != null) {
                                                                                                                                                                SelectableItemBinding bind4 = SelectableItemBinding.bind(findChildViewById3);
                                                                                                                                                                contentId = R.id.item_chat_to_driver;
                                                                                                                                                                // item_chat_to_driver is cast to ChatListItem and
                                                                                                                                                                // passed directly, unlike its neighbours, so it does
                                                                                                                                                                // not go through findChildViewById3 and leaves that
                                                                                                                                                                // local untouched.
                                                                                                                                                                ChatListItem chatListItem = (ChatListItem) ViewBindings.findChildViewById(findChildViewById2, R.id.item_chat_to_driver);
                                                                                                                                                                if (chatListItem != null) {
                                                                                                                                                                    contentId = R.id.item_pay;
                                                                                                                                                                    findChildViewById3 = ViewBindings.findChildViewById(findChildViewById2, R.id.item_pay);
                                                                                                                                                                    // item_pay and item_payment are distinct ids checked
                                                                                                                                                                    // in that order and bound with different binding
                                                                                                                                                                    // types, SelectableItemBinding for the first and
                                                                                                                                                                    // CheckInfoBinding for the second.
                                                                                                                                                                    if (findChildViewById3 != null) {
                                                                                                                                                                        SelectableItemBinding bind5 = SelectableItemBinding.bind(findChildViewById3);
                                                                                                                                                                        contentId = R.id.item_payment;
                                                                                                                                                                        findChildViewById3 = ViewBindings.findChildViewById(findChildViewById2, R.id.item_payment);
                                                                                                                                                                        if (findChildViewById3 != null) {
                                                                                                                                                                            // item_payment is the only included layout here
                                                                                                                                                                            // bound with CheckInfoBinding; the other item
                                                                                                                                                                            // includes use SelectableItemBinding and the two
                                                                                                                                                                            // headers use TextOnlyBinding, so moving an include
                                                                                                                                                                            // to another id would pair it with a different bind
                                                                                                                                                                            // method.
                                                                                                                                                                            CheckInfoBinding bind6 = CheckInfoBinding.bind(findChildViewById3);
                                                                                                                                                                            contentId = R.id.item_share_order;
                                                                                                                                                                            findChildViewById3 = ViewBindings.findChildViewById(findChildViewById2, R.id.item_share_order);
                                                                                                                                                                            if (findChildViewById3 != null) {
                                                                                                                                                                                SelectableItemBinding bind7 = SelectableItemBinding.bind(findChildViewById3);
                                                                                                                                                                                contentId = R.id.lastPlace;
                                                                                                                                                                                AppPlaceView appPlaceView2 = (AppPlaceView) ViewBindings.findChildViewById(findChildViewById2, R.id.lastPlace);
                                                                                                                                                                                if (appPlaceView2 != null) {
                                                                                                                                                                                    contentId = R.id.levelUpIcon;
                                                                                                                                                                                    LottieAnimationView lottieAnimationView6 = (LottieAnimationView) ViewBindings.findChildViewById(findChildViewById2, R.id.levelUpIcon);
                                                                                                                                                                                    // levelUpIcon is the only animation view under
                                                                                                                                                                                    // content and is kept as a LottieAnimationView; a
                                                                                                                                                                                    // view of another class with this id throws
                                                                                                                                                                                    // ClassCastException instead of the missing-view
                                                                                                                                                                                    // message.
                                                                                                                                                                                    if (lottieAnimationView6 != null) {
                                                                                                                                                                                        contentId = R.id.optionsView;
                                                                                                                                                                                        AppOptionsView appOptionsView = (AppOptionsView) ViewBindings.findChildViewById(findChildViewById2, R.id.optionsView);
                                                                                                                                                                                        if (appOptionsView != null) {
                                                                                                                                                                                            contentId = R.id.order_actions_header;
                                                                                                                                                                                            findChildViewById3 = ViewBindings.findChildViewById(findChildViewById2, R.id.order_actions_header);
                                                                                                                                                                                            if (findChildViewById3 != null) {
                                                                                                                                                                                                // The two header includes share the TextOnlyBinding
                                                                                                                                                                                                // type; bind8 comes from order_actions_header and
                                                                                                                                                                                                // bind9 from order_parameters_header, and they are
                                                                                                                                                                                                // passed to OrderItemBinding in that order, one
                                                                                                                                                                                                // after the other.
                                                                                                                                                                                                TextOnlyBinding bind8 = TextOnlyBinding.bind(findChildViewById3);
                                                                                                                                                                                                contentId = R.id.order_parameters_header;
                                                                                                                                                                                                findChildViewById3 = ViewBindings.findChildViewById(findChildViewById2, R.id.order_parameters_header);
                                                                                                                                                                                                if (findChildViewById3 != null) {
                                                                                                                                                                                                    TextOnlyBinding bind9 = TextOnlyBinding.bind(findChildViewById3);
                                                                                                                                                                                                    contentId = R.id.ratingIcon;
                                                                                                                                                                                                    // ratingIcon and rating_layout are presence-only
                                                                                                                                                                                                    // checks; the rating text itself, txtRating, is the
                                                                                                                                                                                                    // final content lookup and the only rating view
                                                                                                                                                                                                    // OrderItemBinding receives.
                                                                                                                                                                                                    if (((AppCompatImageView) ViewBindings.findChildViewById(findChildViewById2, R.id.ratingIcon)) != null) {
                                                                                                                                                                                                        contentId = R.id.rating_layout;
                                                                                                                                                                                                        if (((LinearLayout) ViewBindings.findChildViewById(findChildViewById2, R.id.rating_layout)) != null) {
                                                                                                                                                                                                            contentId = R.id.status;
                                                                                                                                                                                                            AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(findChildViewById2, R.id.status);
                                                                                                                                                                                                            // status, statusTimer and statusTimerContainer are
                                                                                                                                                                                                            // all stored; the two texts are AppCompatTextViews
                                                                                                                                                                                                            // and the container a LinearLayout, and a class
                                                                                                                                                                                                            // mismatch in any of them fails at the cast.
                                                                                                                                                                                                            if (appCompatTextView2 != null) {
                                                                                                                                                                                                                contentId = R.id.statusTimer;
                                                                                                                                                                                                                AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(findChildViewById2, R.id.statusTimer);
                                                                                                                                                                                                                if (appCompatTextView3 != null) {
                                                                                                                                                                                                                    contentId = R.id.statusTimerContainer;
                                                                                                                                                                                                                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(findChildViewById2, R.id.statusTimerContainer);
                                                                                                                                                                                                                    if (linearLayout2 != null) {
                                                                                                                                                                                                                        contentId = R.id.tariffContainer;
                                                                                                                                                                                                                        FrameLayout frameLayout5 = (FrameLayout) ViewBindings.findChildViewById(findChildViewById2, R.id.tariffContainer);
                                                                                                                                                                                                                        if (frameLayout5 != null) {
                                                                                                                                                                                                                            contentId = R.id.tariffIcon;
                                                                                                                                                                                                                            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(findChildViewById2, R.id.tariffIcon);
                                                                                                                                                                                                                            if (appCompatImageView != null) {
                                                                                                                                                                                                                                contentId = R.id.tariffIconBackground;
                                                                                                                                                                                                                                // tariffIconBackground and tariffLayout are required
                                                                                                                                                                                                                                // but not stored, while tariffContainer, tariffIcon
                                                                                                                                                                                                                                // and tariffTextView around them are kept.
                                                                                                                                                                                                                                if (((FrameLayout) ViewBindings.findChildViewById(findChildViewById2, R.id.tariffIconBackground)) != null) {
                                                                                                                                                                                                                                    contentId = R.id.tariffLayout;
                                                                                                                                                                                                                                    if (((AppCornersLayout) ViewBindings.findChildViewById(findChildViewById2, R.id.tariffLayout)) != null) {
                                                                                                                                                                                                                                        contentId = R.id.tariffTextView;
                                                                                                                                                                                                                                        AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewBindings.findChildViewById(findChildViewById2, R.id.tariffTextView);
                                                                                                                                                                                                                                        if (appCompatTextView4 != null) {
                                                                                                                                                                                                                                            contentId = R.id.timeView;
                                                                                                                                                                                                                                            AppTimeView appTimeView = (AppTimeView) ViewBindings.findChildViewById(findChildViewById2, R.id.timeView);
                                                                                                                                                                                                                                            if (appTimeView != null) {
                                                                                                                                                                                                                                                contentId = R.id.txtCost;
                                                                                                                                                                                                                                                AppCompatTextView appCompatTextView5 = (AppCompatTextView) ViewBindings.findChildViewById(findChildViewById2, R.id.txtCost);
                                                                                                                                                                                                                                                // The last four content lookups, txtCost,
                                                                                                                                                                                                                                                // txtDriverCar, txtDriverName and txtRating, are all
                                                                                                                                                                                                                                                // AppCompatTextViews and become the final four
                                                                                                                                                                                                                                                // arguments of OrderItemBinding in this order.
                                                                                                                                                                                                                                                if (appCompatTextView5 != null) {
                                                                                                                                                                                                                                                    contentId = R.id.txtDriverCar;
                                                                                                                                                                                                                                                    AppCompatTextView appCompatTextView6 = (AppCompatTextView) ViewBindings.findChildViewById(findChildViewById2, R.id.txtDriverCar);
                                                                                                                                                                                                                                                    if (appCompatTextView6 != null) {
                                                                                                                                                                                                                                                        contentId = R.id.txtDriverName;
                                                                                                                                                                                                                                                        AppCompatTextView appCompatTextView7 = (AppCompatTextView) ViewBindings.findChildViewById(findChildViewById2, R.id.txtDriverName);
                                                                                                                                                                                                                                                        if (appCompatTextView7 != null) {
                                                                                                                                                                                                                                                            contentId = R.id.txtRating;
                                                                                                                                                                                                                                                            AppCompatTextView appCompatTextView8 = (AppCompatTextView) ViewBindings.findChildViewById(findChildViewById2, R.id.txtRating);
                                                                                                                                                                                                                                                            if (appCompatTextView8 != null) {
                                                                                                                                                                                                                                                                // Built only after every content child passed its
                                                                                                                                                                                                                                                                // check, so the nested binding never holds a null
                                                                                                                                                                                                                                                                // view. The root argument casts content to
                                                                                                                                                                                                                                                                // LinearLayout, which throws ClassCastException if
                                                                                                                                                                                                                                                                // content is any other class. Arguments follow the
                                                                                                                                                                                                                                                                // lookup order with the presence-only views skipped,
                                                                                                                                                                                                                                                                // so any new OrderItemBinding field must be added at
                                                                                                                                                                                                                                                                // the matching position in this call.
                                                                                                                                                                                                                                                                OrderItemBinding orderItemBinding = new OrderItemBinding((LinearLayout) findChildViewById2, appCompatTextView, appCommentView, linearLayout, appPlaceView, frameLayout4, appAvatarView, appAvatarView2, bind2, bind3, bind4, chatListItem, bind5, bind6, bind7, appPlaceView2, lottieAnimationView6, appOptionsView, bind8, bind9, appCompatTextView2, appCompatTextView3, linearLayout2, frameLayout5, appCompatImageView, appCompatTextView4, appTimeView, appCompatTextView5, appCompatTextView6, appCompatTextView7, appCompatTextView8);
                                                                                                                                                                                                                                                                // Control returns to the screen root: from here
                                                                                                                                                                                                                                                                // lookups search driverWaitView again and failures
                                                                                                                                                                                                                                                                // are recorded in i, not contentId. That matters
                                                                                                                                                                                                                                                                // because a later miss must be reported by the outer
                                                                                                                                                                                                                                                                // throw, which the break below routes to.
                                                                                                                                                                                                                                                                i = R.id.driver_on_map_info;
                                                                                                                                                                                                                                                                FrameLayout frameLayout6 = (FrameLayout) ViewBindings.findChildViewById(driverWaitView, R.id.driver_on_map_info);
                                                                                                                                                                                                                                                                // driver_on_map_info, map_overlay_game_layout and
                                                                                                                                                                                                                                                                // navBarBgDriverWait are all FrameLayouts stored for
                                                                                                                                                                                                                                                                // the final binding, in this order.
                                                                                                                                                                                                                                                                if (frameLayout6 != null) {
                                                                                                                                                                                                                                                                    i = R.id.map_overlay_game_layout;
                                                                                                                                                                                                                                                                    FrameLayout frameLayout7 = (FrameLayout) ViewBindings.findChildViewById(driverWaitView, R.id.map_overlay_game_layout);
                                                                                                                                                                                                                                                                    if (frameLayout7 != null) {
                                                                                                                                                                                                                                                                        i = R.id.navBarBgDriverWait;
                                                                                                                                                                                                                                                                        FrameLayout frameLayout8 = (FrameLayout) ViewBindings.findChildViewById(driverWaitView, R.id.navBarBgDriverWait);
                                                                                                                                                                                                                                                                        if (frameLayout8 != null) {
                                                                                                                                                                                                                                                                            i = R.id.ordersChangedBadge;
                                                                                                                                                                                                                                                                            AppCornersLayout appCornersLayout = (AppCornersLayout) ViewBindings.findChildViewById(driverWaitView, R.id.ordersChangedBadge);
                                                                                                                                                                                                                                                                            // ordersChangedBadge is an AppCornersLayout, the
                                                                                                                                                                                                                                                                            // same class as unread_chat_count_layout at the end,
                                                                                                                                                                                                                                                                            // and both are stored for the binding.
                                                                                                                                                                                                                                                                            if (appCornersLayout != null) {
                                                                                                                                                                                                                                                                                i = R.id.pnlFooter;
                                                                                                                                                                                                                                                                                FrameLayout frameLayout9 = (FrameLayout) ViewBindings.findChildViewById(driverWaitView, R.id.pnlFooter);
                                                                                                                                                                                                                                                                                if (frameLayout9 != null) {
                                                                                                                                                                                                                                                                                    i = R.id.pnlFooterDivider;
                                                                                                                                                                                                                                                                                    // pnlFooterDivider is checked without a cast and not
                                                                                                                                                                                                                                                                                    // stored; any view class with this id satisfies it.
                                                                                                                                                                                                                                                                                    if (ViewBindings.findChildViewById(driverWaitView, R.id.pnlFooterDivider) != null) {
                                                                                                                                                                                                                                                                                        i = R.id.progress;
                                                                                                                                                                                                                                                                                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(driverWaitView, R.id.progress);
                                                                                                                                                                                                                                                                                        if (progressBar != null) {
                                                                                                                                                                                                                                                                                            i = R.id.scroll_view;
                                                                                                                                                                                                                                                                                            // scroll_view must be a NestedScrollView. The
                                                                                                                                                                                                                                                                                            // toolbar and its title that follow are separate
                                                                                                                                                                                                                                                                                            // lookups from the screen root, so the title is
                                                                                                                                                                                                                                                                                            // found wherever it sits under the root, not only
                                                                                                                                                                                                                                                                                            // inside the toolbar view.
                                                                                                                                                                                                                                                                                            NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(driverWaitView, R.id.scroll_view);
                                                                                                                                                                                                                                                                                            if (nestedScrollView != null) {
                                                                                                                                                                                                                                                                                                i = R.id.toolbar;
                                                                                                                                                                                                                                                                                                AppToolbar appToolbar = (AppToolbar) ViewBindings.findChildViewById(driverWaitView, R.id.toolbar);
                                                                                                                                                                                                                                                                                                if (appToolbar != null) {
                                                                                                                                                                                                                                                                                                    i = R.id.toolbarTitle;
                                                                                                                                                                                                                                                                                                    AppCompatTextView appCompatTextView9 = (AppCompatTextView) ViewBindings.findChildViewById(driverWaitView, R.id.toolbarTitle);
                                                                                                                                                                                                                                                                                                    if (appCompatTextView9 != null) {
                                                                                                                                                                                                                                                                                                        i = R.id.unread_chat_count;
                                                                                                                                                                                                                                                                                                        TextView textView = (TextView) ViewBindings.findChildViewById(driverWaitView, R.id.unread_chat_count);
                                                                                                                                                                                                                                                                                                        // unread_chat_count is the only lookup cast to the
                                                                                                                                                                                                                                                                                                        // plain TextView class, so any TextView subclass is
                                                                                                                                                                                                                                                                                                        // accepted here.
                                                                                                                                                                                                                                                                                                        if (textView != null) {
                                                                                                                                                                                                                                                                                                            i = R.id.unread_chat_count_layout;
                                                                                                                                                                                                                                                                                                            AppCornersLayout appCornersLayout2 = (AppCornersLayout) ViewBindings.findChildViewById(driverWaitView, R.id.unread_chat_count_layout);
                                                                                                                                                                                                                                                                                                            if (appCornersLayout2 != null) {
                                                                                                                                                                                                                                                                                                                // Reached only when every lookup has succeeded, so
                                                                                                                                                                                                                                                                                                                // the returned binding has no null views. The root
                                                                                                                                                                                                                                                                                                                // passed first is driverWaitView itself, and the
                                                                                                                                                                                                                                                                                                                // remaining arguments are the stored locals in
                                                                                                                                                                                                                                                                                                                // lookup order, with the SwitchableViewBinding after
                                                                                                                                                                                                                                                                                                                // the arrows and the OrderItemBinding after
                                                                                                                                                                                                                                                                                                                // close_driver_on_map_info. Each call returns a
                                                                                                                                                                                                                                                                                                                // distinct binding object.
                                                                                                                                                                                                                                                                                                                return new DriverWaitBinding(driverWaitView, frameLayout, lottieAnimationView, lottieAnimationView2, lottieAnimationView3, lottieAnimationView4, bind, frameLayout2, appButton, appButton2, appButton3, appButton4, frameLayout3, appButton5, appButton6, appButton7, appButton8, appButton9, appButton10, orderItemBinding, frameLayout6, frameLayout7, frameLayout8, appCornersLayout, frameLayout9, progressBar, nestedScrollView, appToolbar, appCompatTextView9, textView, appCornersLayout2);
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
                                                                                                                                                                                                                                                                // Taken when content and all its children were found
                                                                                                                                                                                                                                                                // but one of the later screen-level views was not.
                                                                                                                                                                                                                                                                // Without this jump, control would fall out of the
                                                                                                                                                                                                                                                                // content nest onto the contentId throw, which would
                                                                                                                                                                                                                                                                // then name txtRating, the last id assigned to
                                                                                                                                                                                                                                                                // contentId, instead of the view actually missing.
                                                                                                                                                                                                                                                                // Breaking the label skips that throw and lands on
                                                                                                                                                                                                                                                                // the one that formats i. For example, a missing
                                                                                                                                                                                                                                                                // progress bar leaves i at R.id.progress and the
                                                                                                                                                                                                                                                                // message names that id.
                                                                                                                                                                                                                                                                break bindViews;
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
                                                                                                        // Reached only when a lookup under content returned
                                                                                                        // null, with contentId still holding that lookup's
                                                                                                        // id. The name is resolved through the content
                                                                                                        // view's resources, and the message prefix is the
                                                                                                        // same as the outer throw, so the two kinds of
                                                                                                        // failure differ only in which id is named. For
                                                                                                        // example, a missing statusTimer yields the full
                                                                                                        // resource name of R.id.statusTimer here.
                                                                                                        throw new NullPointerException("Missing required view with ID: ".concat(findChildViewById2.getResources().getResourceName(contentId)));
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
                // Reached by falling through any failed screen-level check or through the break
                // above. getResourceName turns i into the full package:type/entry form, so the
                // message names the view rather than a bare integer. The exception replaces a null
                // return, so callers of this branch never see a null binding and get an exception
                // whenever the layout does not match.
                throw new NullPointerException("Missing required view with ID: ".concat(driverWaitView.getResources().getResourceName(i)));
            }
            // No view lookups happen here; only getChanViewAction is called on the root, so a
            // layout that would make case 0 throw does not affect this branch's own steps.
            case 1: {
                // The channel is cast to Channel2 before update is called. If
                // getChanViewAction returns any other ChanViewAction implementation, the call
                // throws a ClassCastException instead of posting.
                ChanViewAction chanViewAction = driverWaitView.getChanViewAction();
                // The integer given to ViewActionLambda is the only difference between this branch
                // and the default one; a fresh lambda object is made on every invoke, so no action
                // instance is shared between calls.
                ViewActionLambda action = new ViewActionLambda(25);
                ((Channel2) chanViewAction).update(action);
                // Unit.INSTANCE is returned so the raw Function0 result reads as Kotlin's Unit;
                // callers get the same singleton from every call of this branch and of the default
                // branch.
                return Unit.INSTANCE;
            }
            // Handles every id other than 0 and 1. It repeats case 1 step for step, including the
            // Channel2 cast, so the same ClassCastException applies if the channel is of another
            // ChanViewAction type.
            default: {
                // getChanViewAction is called on each invoke rather than read once at
                // construction, so the binder posts to whatever channel the view returns at that
                // moment.
                ChanViewAction chanViewAction = driverWaitView.getChanViewAction();
                // Built with 27 instead of the 25 used by case 1; nothing else about the dispatch
                // differs.
                ViewActionLambda action = new ViewActionLambda(27);
                ((Channel2) chanViewAction).update(action);
                // Same Unit result as case 1, so a caller cannot tell the two action branches
                // apart from the return value.
                return Unit.INSTANCE;
            }
        }
    }
}

/*
 * Routes one function object to many Compose content bodies: invoke reads the fixed integer kind
 * and sends the untyped receiver, composer and change-flag arguments to one of three handlers.
 * Kinds 0, 1, 2, 3, 5, 8, 13, 15 and 16 take a Modifier and draw a bottom bar, a badge or an alert
 * body. Kinds 4, 6, 7, 9, 10, 11, 12, 14 and 17 take a BoxScope and draw a screen's main content.
 * Any other kind builds and returns a clickable Modifier. The captured object is cast to whatever
 * type the chosen kind expects, so a captured value that doesn't match its kind fails with a cast
 * exception during composition. Most bodies run in the same order: merge change flags, possibly
 * skip, open a trace section, read the screen's view model, remember callbacks in their own
 * replace groups, call the content function, then close the trace.
 */
package app.rating.events

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.compose.alert.AppComposeAlertView
import app.compose.layout.EmailField
import app.compose.layout.PhoneField
import app.compose.layout.TextInputField
import app.compose.layout.UpdateTextFieldView2
import app.compose.ui.OrderPaymentsView
import app.feedback.rating.FeedbackCommentView
import app.order.payment.PaymentActionHandler
import app.order.payment.PaymentView2
import app.payment.details.PaymentDetailsView
import app.settings.SettingsView
import app.settings.ViewActionHandler
import app.theme.AppColor
import app.trips.ui.TripItem
import app.trips.ui.TripsView
import app.tripdetails.TripDetailsView
import app.ui.components.AppText
import app.ui.components.ibmSemiboldTextStyle9
import addpromo.AddPromoView
import addresses.MyAddressesView
import composeutil.ComposeGroups
import donation.ChargesToCardState
import donation.DonationCardAction
import donation.DonationView
import donation.Empty
import donation.OneTimeAndRegularChargesViewModel
import editemail.EditEmailFieldView2
import obrorix.ObroRixScreen
import ui.menu.notifications.NotificationSettingsView
import validation.isValid

import ua.com.soltetec.client.R
import ua.com.soltetec.models.promo.donation.DonationType
import ua.com.soltetec.models.promo.donation.RegularDonationsType

/**
 * Composable lambda bodies of several screens, chosen by [kind] and driven through an explicit [Composer].
 */
@Suppress("UNCHECKED_CAST")
internal class ComposeLambda(
    @JvmField val captured: Any?,
    @JvmField val kind: Int,
) : (Any?, Any?, Any?) -> Any? {
    /**
     * All three arguments are cast here, so a receiver of the wrong type for its group, or a
     * changed value that isn't a Number, throws before any composition work. For kinds outside
     * both lists, the receiver is never read; only composer and changed reach interactiveModifier.
     */
    override fun invoke(
        receiver: Any?,
        composer: Any?,
        changed: Any?,
    ): Any? {
        // kind is a val set at construction, so a given instance takes the same branch on every
        // call.
        when (this.kind) {
            // Modifier-receiving kinds. Kind 16 has no branch of its own in renderModifierContent
            // and lands in that method's else branch, which draws the alert body.
            0, 1, 2, 3, 5, 8, 13, 15, 16 -> {
                renderModifierContent(receiver as Modifier, composer as Composer, (changed as Number).toInt())
            }
            // BoxScope-receiving kinds. Kind 17 has no branch of its own in renderBoxContent and
            // lands in that method's else branch, which forwards to a captured composable lambda.
            4, 6, 7, 9, 10, 11, 12, 14, 17 -> {
                renderBoxContent(receiver as BoxScope, composer as Composer, (changed as Number).toInt())
            }

            else ->
                return interactiveModifier(composer as Composer, (changed as Number).toInt())
        }
        // Both rendering groups end here with Unit, so callers of those kinds get no Modifier
        // back; only the else branch returns something else.
        return Unit
    }

    /**
     * Draws content placed by a caller-supplied Modifier. Each kind compares only that modifier
     * for changes, then either skips the whole group or calls one screen's composable, passing on
     * the modifier's own change bits.
     */
    private fun renderModifierContent(modifier: Modifier, composer: Composer, changed: Int) {
        // A local copy, so the verdict from composer.changed can be merged in without touching the
        // caller's value. The trace event also records this merged value.
        var dirty = changed
        when (this.kind) {
            0 -> {
                // When neither bit of mask 6 is set, the caller gave no verdict on the modifier,
                // so the composer is asked. It writes 4 if the modifier changed and 2 if it is
                // equal. Example: changed=16 with an equal modifier gives dirty=18.
                if ((dirty and 6) == 0) {
                    dirty = dirty or if (composer.changed(modifier)) 4 else 2
                }
                // Skipping needs exactly 18 under mask 0x13 and a composer that allows skipping.
                // Continuing the example, 18 and 0x13 is 18, so the group is skipped. Had the
                // modifier changed, dirty would be 20, and 20 and 0x13 is 16, so the content runs
                // again.
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Start and end are both guarded by isTraceInProgress, so nothing is recorded
                    // unless a trace is running.
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -213873474, dirty, -1,
                            "ua.com.soltetec.components.common.nps.NetPromoterScoreView.<anonymous> (NetPromoterScoreView.kt:167)"
                        )
                    }
                    // For kind 0, captured must be a NetPromoterScoreView2, and its closeAction is
                    // handed through to the content.
                    val npv = this.captured as NetPromoterScoreView2
                    // Only the modifier's bits under mask 0xe are forwarded, combined with the
                    // constant 0x180.
                    NetPromoterScoreView2.companion.renderContent(
                        modifier,
                        (dirty and 0xe) or 0x180,
                        npv.closeAction,
                        composer,
                        0
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            1 -> {
                if ((dirty and 6) == 0) {
                    dirty = dirty or if (composer.changed(modifier)) 4 else 2
                }
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -262652092, dirty, -1,
                            "ua.com.soltetec.components.common.text.UpdateTextFieldView.<anonymous> (UpdateTextFieldView.kt:113)"
                        )
                    }
                    // For kind 1, captured must be an UpdateTextFieldView2. Its view model is read
                    // again on every run of this body, not remembered.
                    val cta = this.captured as UpdateTextFieldView2
                    val state = UpdateTextFieldView2.readViewModel(cta)
                    // A preset state counts as having input whatever the field holds. Otherwise
                    // the current item's own text must be non-empty. Example: a PhoneField whose
                    // phone.number is empty yields false unless isPreset is true.
                    val anyInput =
                        if (state.isPreset) true else when (val item = state.item) {
                            is EmailField -> item.email.isNotEmpty()
                            is PhoneField -> item.phone.number.isNotEmpty()
                            is TextInputField -> item.value.isNotEmpty()
                        }
                    // The bottom bar receives the modifier, the input flag and the view's
                    // actionHandler. The flags forward the modifier bits combined with 0xc00.
                    UpdateTextFieldView2.CONTENT.BottomBar(
                        modifier,
                        anyInput,
                        cta.actionHandler,
                        composer,
                        (dirty and 0xe) or 0xc00,
                        0
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            // For kind 2, the branch depends on the runtime type of the donation view model. Each
            // branch opens its own keyed replace group, so switching state replaces slots instead
            // of misaligning remembered values.
            2 -> {
                if ((dirty and 6) == 0) {
                    dirty = dirty or if (composer.changed(modifier)) 4 else 2
                }
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -230515524, dirty, -1,
                            "ua.com.soltetec.components.donation.DonationView.<anonymous> (DonationView.kt:249)"
                        )
                    }
                    val dcv = this.captured as DonationView
                    val viewModelOf = DonationView.viewModelOf(dcv)
                    // An Empty state still opens and closes a group. The group structure keeps the
                    // same shape as the other branches while nothing is drawn.
                    if (viewModelOf == Empty.INSTANCE) {
                        composer.startReplaceGroup(-379786432)
                        composer.endReplaceGroup()
                    } else if (viewModelOf is ChargesToCardState) {
                        // Outer group for the charges-to-card branch. Each of the two inner groups
                        // below holds exactly one remembered callback, so their slots never shift
                        // against each other.
                        composer.startReplaceGroup(-379784044)
                        composer.startReplaceGroup(-379779167)
                        // The action is rebuilt when the view instance or the state has changed,
                        // or on first composition while the slot still holds Composer.Empty.
                        // Otherwise the stored object is reused.
                        val bottomSheetInvalid = composer.changedInstance(dcv) or composer.changed(viewModelOf)
                        var onBottomSheetConfirm = composer.rememberedValue()
                        if (bottomSheetInvalid || onBottomSheetConfirm === Composer.Empty) {
                            // The two remembered actions are built from the same view and state
                            // and differ only in the trailing integer: 0 here, 1 below.
                            onBottomSheetConfirm = DonationCardAction(dcv, viewModelOf, 0)
                            composer.updateRememberedValue(onBottomSheetConfirm)
                        }
                        composer.endReplaceGroup()
                        // Second callback group, with the same rule for rebuilding as the first.
                        composer.startReplaceGroup(-379773863)
                        val confirmInvalid = composer.changedInstance(dcv) or composer.changed(viewModelOf)
                        var onConfirm = composer.rememberedValue()
                        if (confirmInvalid || onConfirm === Composer.Empty) {
                            onConfirm = DonationCardAction(dcv, viewModelOf, 1)
                            composer.updateRememberedValue(onConfirm)
                        }
                        composer.endReplaceGroup()
                        // Both remembered objects are cast to () -> Unit, so DonationCardAction
                        // has to be that function type or the call fails. The flags forward the
                        // modifier bits combined with 0x6000.
                        DonationView.composables.ChargesToCardDonationsBottomSheet(
                            modifier,
                            viewModelOf,
                            onBottomSheetConfirm as () -> Unit,
                            onConfirm as () -> Unit,
                            composer,
                            (dirty and 0xe) or 0x6000,
                            0
                        )
                        // Closes the outer charges-to-card group, after both inner groups and the
                        // sheet.
                        composer.endReplaceGroup()
                    } else {
                        // Any state other than Empty, ChargesToCardState or
                        // OneTimeAndRegularChargesViewModel stops composition with the exception
                        // that ComposeGroups.noBranchInGroup builds.
                        if (viewModelOf !is OneTimeAndRegularChargesViewModel) {
                            throw ComposeGroups.noBranchInGroup(composer, -379786439)
                        }
                        // This group is opened and closed whether or not the confirm section is
                        // drawn, so the slot layout stays the same either way.
                        composer.startReplaceGroup(1112164756)
                        val selectedTab = viewModelOf.selectedDonationTab
                        val regularDonations = viewModelOf.regularDonations
                        // A regular donation without a chosen plan has nothing to confirm
                        if (selectedTab != DonationType.REGULAR || regularDonations.type != RegularDonationsType.NONE) {
                            // The button text is read from a string resource inside a group keyed
                            // per tab. ONE_TIME uses the charity-pay text and REGULAR uses the
                            // confirm text. Any other tab value throws here, before anything is
                            // drawn.
                            val confirmButtonText = when (selectedTab) {
                                DonationType.ONE_TIME -> ComposeGroups.groupedString(
                                    composer, -379753168, R.string.ui_order_alerts_charity_pay, composer, 0
                                )
                                DonationType.REGULAR -> ComposeGroups.groupedString(
                                    composer, -379749820, R.string.buttons_confirm, composer, 0
                                )
                                else -> throw ComposeGroups.noBranchInGroup(composer, -379755901)
                            }
                            // Enabled follows canSubmit of whichever donation model belongs to the
                            // selected tab. Example: on REGULAR, oneTimeDonations.canSubmit is
                            // never read.
                            val enabled = when (viewModelOf.selectedDonationTab) {
                                DonationType.ONE_TIME -> viewModelOf.oneTimeDonations.canSubmit
                                DonationType.REGULAR -> regularDonations.canSubmit
                                else -> throw NoWhenBranchMatchedException()
                            }
                            // One-time donations always ask for the blurred top background.
                            // Regular ones ask for it only when isRegularDonationChanged is true.
                            val shouldShowBlurryTopBackground = when (viewModelOf.selectedDonationTab) {
                                DonationType.ONE_TIME -> true
                                DonationType.REGULAR -> viewModelOf.isRegularDonationChanged
                                else -> throw NoWhenBranchMatchedException()
                            }
                            // Unlike the charges-to-card actions, this DonationCardAction takes
                            // the state first and the view second, with no index. It is rebuilt
                            // when either of them changes.
                            composer.startReplaceGroup(-379728616)
                            val confirmInvalid = composer.changed(viewModelOf) or composer.changedInstance(dcv)
                            var onConfirm = composer.rememberedValue()
                            if (confirmInvalid || onConfirm === Composer.Empty) {
                                onConfirm = DonationCardAction(viewModelOf, dcv)
                                composer.updateRememberedValue(onConfirm)
                            }
                            composer.endReplaceGroup()
                            // The confirm section receives the text, the enabled flag, the
                            // background flag and the remembered action. The flags forward the
                            // modifier bits combined with 0x30000.
                            DonationView.composables.ConfirmSection(
                                modifier,
                                confirmButtonText,
                                enabled,
                                shouldShowBlurryTopBackground,
                                onConfirm as () -> Unit,
                                composer,
                                (dirty and 0xe) or 0x30000,
                                0
                            )
                        }
                        // Closes the one-time and regular group whether or not the confirm section
                        // was drawn.
                        composer.endReplaceGroup()
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            3 -> {
                if ((dirty and 6) == 0) {
                    dirty = dirty or if (composer.changed(modifier)) 4 else 2
                }
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            59461887, dirty, -1,
                            "ua.com.soltetec.components.menu.addresses.MyAddressesView.<anonymous> (MyAddressesView.kt:135)"
                        )
                    }
                    // For kind 3, captured must be a MyAddressesView.
                    val mav = this.captured as MyAddressesView
                    // The bottom bar receives whether the view model's address passes isValid, and
                    // the view's actionCallback. The flags forward the modifier bits combined with
                    // 0xc00.
                    MyAddressesView.contentRenderer.bottomBarContent(
                        modifier,
                        MyAddressesView.viewModelOf(mav).address.isValid,
                        mav.actionCallback,
                        composer,
                        (dirty and 0xe) or 0xc00,
                        0
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            5 -> {
                if ((dirty and 6) == 0) {
                    dirty = dirty or if (composer.changed(modifier)) 4 else 2
                }
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1802823895, dirty, -1,
                            "ua.com.soltetec.components.menu.payment.addpromo.AddPromoView.<anonymous> (AddPromoView.kt:90)"
                        )
                    }
                    // For kind 5, captured must be an AddPromoView.
                    val addPromo = this.captured as AddPromoView
                    // Unlike the other bottom bars, this one receives the whole view model rather
                    // than a Boolean worked out here, together with the view's onBackAction.
                    AddPromoView.composables.AddPromoButton(
                        modifier,
                        AddPromoView.viewModelOf(addPromo),
                        addPromo.onBackAction,
                        composer,
                        (dirty and 0xe) or 0xc00,
                        0
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            8 -> {
                if ((dirty and 6) == 0) {
                    dirty = dirty or if (composer.changed(modifier)) 4 else 2
                }
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1507053094, dirty, -1,
                            "ua.com.soltetec.components.menu.profile.email.EditEmailFieldView.<anonymous> (EditEmailFieldView.kt:96)"
                        )
                    }
                    // For kind 8, captured must be an EditEmailFieldView2.
                    val eef2 = this.captured as EditEmailFieldView2
                    // Input counts as present when the view model's email string is non-empty. The
                    // view's backClickListener is passed as the action.
                    EditEmailFieldView2.contentHelper.bottomBar(
                        modifier,
                        EditEmailFieldView2.viewModelOf(eef2).email.isNotEmpty(),
                        eef2.backClickListener,
                        composer,
                        (dirty and 0xe) or 0xc00,
                        0
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            13 -> {
                if ((dirty and 6) == 0) {
                    dirty = dirty or if (composer.changed(modifier)) 4 else 2
                }
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1769282752, dirty, -1,
                            "ua.com.soltetec.components.orders.accepted.feedback.comment.FeedbackCommentView.<anonymous> (FeedbackCommentView.kt:98)"
                        )
                    }
                    // For kind 13, captured must be a FeedbackCommentView.
                    val fcv = this.captured as FeedbackCommentView
                    // The bottom content receives whether the text read from the view is
                    // non-empty, and the view's onDismissAction.
                    FeedbackCommentView.contentHelper.feedbackBottomContent(
                        modifier,
                        FeedbackCommentView.readText(fcv).isNotEmpty(),
                        fcv.onDismissAction,
                        composer,
                        (dirty and 0xe) or 0xc00,
                        0
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            15 -> {
                if ((dirty and 6) == 0) {
                    dirty = dirty or if (composer.changed(modifier)) 4 else 2
                }
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1490732481, dirty, -1,
                            "ua.com.soltetec.ui.compose.AppListItemBaseWithBadge.<anonymous>.<anonymous> (AppListItems.kt:590)"
                        )
                    }
                    // For kind 15, captured is the badge text itself. Kotlin's uppercase() does
                    // not depend on locale, so "new" is always drawn as "NEW".
                    val textView = this.captured as String
                    // The background and its 4dp rounded shape come before the padding in the
                    // chain, so the badge colour also fills the 4dp horizontal and 3dp vertical
                    // padding around the text.
                    AppText(
                        textView.uppercase(),
                        modifier.background(AppColor.badgeBackgroundColor, RoundedCornerShape(4.dp))
                            .padding(horizontal = 4.dp, vertical = 3.dp),
                        AppColor.badgeTextColor,
                        ibmSemiboldTextStyle9,
                        0,
                        0,
                        0,
                        0,
                        composer,
                        3072,
                        240
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            else -> {
                // Only kind 16 reaches this branch, through invoke's dispatch. It uses the same
                // modifier change check and skip rule as the kinds above.
                if ((dirty and 6) == 0) {
                    dirty = dirty or if (composer.changed(modifier)) 4 else 2
                }
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1620817169, dirty, -1,
                            "ua.com.soltetec.ui.compose.base.AppComposeAlertView.Content.<anonymous>.<anonymous> (AppComposeAlert.kt:97)"
                        )
                    }
                    // captured must be an AppComposeAlertView. Its AlertBody receives the modifier
                    // and only the modifier's bits.
                    val view = captured as AppComposeAlertView
                    view.AlertBody(modifier, composer, dirty and 0xe)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
        }
    }

    /**
     * Draws a screen's main content inside a BoxScope. For every kind except 17, the scope is
     * never compared and never passed on, so skipping depends only on the caller's flags.
     */
    private fun renderBoxContent(boxScope: BoxScope, composer: Composer, changed: Int) {
        var dirty = changed
        // Kind 17, the only BoxScope kind without a branch of its own, reaches the else branch at
        // the end.
        when (this.kind) {
            4 -> {
                // Skip when the value under mask 0x11 is exactly 16 and the composer allows
                // skipping. Example: changed=16 gives 16 and is skipped; changed=17 gives 17 and
                // runs; changed=0 gives 0 and runs.
                if ((dirty and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1275745150, dirty, -1,
                            "ua.com.soltetec.components.menu.payment.PaymentView.Content.<anonymous> (PaymentView.kt:179)"
                        )
                    }
                    // For kind 4, captured must be a PaymentView2. Its view model is read on every
                    // run of this body.
                    val view = captured as PaymentView2
                    val viewModel = PaymentView2.viewModelOf(view)
                    // The action handler is remembered in its own group and keyed only on the view
                    // instance. A new view model alone does not rebuild it; a new view does.
                    composer.startReplaceGroup(1029557667)
                    val invalid = composer.changedInstance(view)
                    var handler = composer.rememberedValue()
                    if (invalid || handler === Composer.Empty) {
                        // PaymentActionHandler is built from the view and the integer 1.
                        handler = PaymentActionHandler(view, 1)
                        composer.updateRememberedValue(handler)
                    }
                    composer.endReplaceGroup()
                    // The remembered handler is cast to a one-argument function, so
                    // PaymentActionHandler has to be that type or the call fails.
                    PaymentView2.preview.paymentContent(
                        viewModel,
                        handler as (Any?) -> Unit,
                        composer,
                        384
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            6 -> {
                if ((dirty and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1606766300, dirty, -1,
                            "ua.com.soltetec.components.menu.payment.paymentdetails.PaymentDetailsView.Content.<anonymous> (PaymentDetailsView.kt:123)"
                        )
                    }
                    val cta = this.captured as PaymentDetailsView
                    app.payment.details.PaymentDetailsContent(composer, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            7 -> {
                if ((dirty and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1765978035, dirty, -1,
                            "ua.com.soltetec.components.menu.payment.obrorix.ObroRixView.Content.<anonymous> (ObroRixView.kt:67)"
                        )
                    }
                    // For kind 7, the view model is read from the captured ObroRixScreen and
                    // passed with flag 48. No callback is forwarded.
                    val cta = this.captured as ObroRixScreen
                    ObroRixScreen.detailsView.renderContent(
                        ObroRixScreen.viewModelOf(cta),
                        composer,
                        48
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            9 -> {
                if ((dirty and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1594091035, dirty, -1,
                            "ua.com.soltetec.components.menu.settings.SettingsView.Content.<anonymous> (SettingsView.kt:100)"
                        )
                    }
                    // For kind 9, captured must be a SettingsView.
                    val view = this.captured as SettingsView
                    val viewModel = SettingsView.viewModelOf(view)
                    // Same remember rule as the payment handler: keyed on the view instance, and
                    // built once for each distinct view.
                    composer.startReplaceGroup(1103047315)
                    val invalid = composer.changedInstance(view)
                    var handler = composer.rememberedValue()
                    if (invalid || handler === Composer.Empty) {
                        handler = ViewActionHandler(view, 1)
                        composer.updateRememberedValue(handler)
                    }
                    composer.endReplaceGroup()
                    // SettingsContent receives the view model and the remembered handler cast to a
                    // one-argument function.
                    SettingsView.companion.SettingsContent(
                        viewModel,
                        handler as (Any?) -> Unit,
                        composer,
                        384,
                        0
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            10 -> {
                if ((dirty and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1620725273, dirty, -1,
                            "ua.com.soltetec.components.menu.settings.notifications.NotificationSettingsView.Content.<anonymous> (NotificationSettingsView.kt:62)"
                        )
                    }
                    // For kind 10, captured must be a NotificationSettingsView.
                    val view = this.captured as NotificationSettingsView
                    // No remembered wrapper is made here. The view's backAction property goes
                    // straight to showSettings together with the view model.
                    NotificationSettingsView.contentRenderer.showSettings(
                        NotificationSettingsView.viewModelOf(view),
                        view.backAction,
                        composer,
                        384
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            11 -> {
                if ((dirty and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1664797827, dirty, -1,
                            "ua.com.soltetec.components.menu.trips.TripsView.Companion.TripHistoryItem.<anonymous>.<anonymous> (TripsView.kt:294)"
                        )
                    }
                    // For kind 11, captured must be a TripItem. Only its model reaches the reveal
                    // action, with flag 48.
                    val item = this.captured as TripItem
                    TripsView.companion.renderRevealAction(item.model, composer, 48)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            12 -> {
                if ((dirty and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -2105257995, dirty, -1,
                            "ua.com.soltetec.components.menu.trips.tripdetails.TripDetailsView.Content.<anonymous> (TripDetailsView.kt:250)"
                        )
                    }
                    // For kind 12, captured must be a TripDetailsView.
                    val tripDetails = this.captured as TripDetailsView
                    // The details content receives the view model and the view's menuListener.
                    TripDetailsView.companion.TripDetailsContent(
                        TripDetailsView.viewModelOf(tripDetails),
                        tripDetails.menuListener,
                        composer,
                        384
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            14 -> {
                if ((dirty and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            826228147, dirty, -1,
                            "ua.com.soltetec.components.orders.accepted.updates.payment.OrderPaymentsView.Content.<anonymous> (OrderPaymentsView.kt:85)"
                        )
                    }
                    // For kind 14, captured must be an OrderPaymentsView.
                    val payments = this.captured as OrderPaymentsView
                    // The payments content receives the view model and the view's exitAction.
                    OrderPaymentsView.composables.paymentsContent(
                        OrderPaymentsView.viewModelOf(payments),
                        payments.exitAction,
                        composer,
                        384
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            else -> {
                // For kind 17 only, the scope is compared the same way the modifier kinds compare
                // their modifier: 4 if changed, 2 if equal. The 18-under-0x13 skip rule then
                // applies.
                if ((dirty and 6) == 0) {
                    dirty = dirty or if (composer.changed(boxScope)) 4 else 2
                }
                // Example: changed=16 with an equal scope gives 18, and a skipping composer skips.
                // Otherwise captured, which must be a (BoxScope, Composer, Int) -> Any? lambda, is
                // called with the scope and only the scope's change bits.
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -947678179, dirty, -1,
                            "ua.com.soltetec.ui.compose.custom.AppEndSwipeToRevealItem.<anonymous>.<anonymous> (AppSwipeToReveal.kt:123)"
                        )
                    }
                    (this.captured as (BoxScope, Composer, Int) -> Any?).invoke(boxScope, composer, dirty and 0xe)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
        }
    }

    /**
     * Turns captured into a Modifier that accepts clicks with no visual feedback and does nothing
     * when clicked. It handles every kind outside the two rendering groups and returns the
     * modifier instead of drawing anything.
     */
    private fun interactiveModifier(
        composer: Composer,
        changed: Int,
    ): Modifier {
        // The outer replace group wraps the whole body and is closed last, after the trace ends,
        // so the group stack stays balanced.
        composer.startReplaceGroup(385262940)
        if (isTraceInProgress()) {
            traceEventStart(
                385262940, changed, -1,
                "ua.com.soltetec.ui.compose.utils.emptyClickable.<anonymous> (Modifiers.kt:37)"
            )
        }
        composer.startReplaceGroup(1691276460)
        // The interaction source is remembered with no keys. It is created the first time its slot
        // holds Composer.Empty and reused on every later recomposition of this group.
        var interactionSource = composer.rememberedValue()
        if (interactionSource === Composer.Empty) {
            interactionSource = MutableInteractionSource()
            composer.updateRememberedValue(interactionSource)
        }
        composer.endReplaceGroup()
        // captured must be a Modifier. The clickable is chained after it, so anything already in
        // that modifier still applies first.
        val target = this.captured as Modifier
        composer.startReplaceGroup(1691274504)
        // The empty click lambda is remembered as well, so clickable receives the same instance
        // each time instead of a new one per recomposition.
        var onClick = composer.rememberedValue()
        if (onClick === Composer.Empty) {
            onClick = {}
            composer.updateRememberedValue(onClick)
        }
        composer.endReplaceGroup()
        // Clickable without indication, so taps are consumed silently
        val clickableModifier = target.clickable(
            interactionSource = interactionSource as MutableInteractionSource,
            indication = null,
            enabled = true,
            onClick = onClick as () -> Unit,
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        composer.endReplaceGroup()
        // This modifier becomes invoke's return value for this kind, unlike the rendering kinds,
        // which return Unit.
        return clickableModifier
    }
}

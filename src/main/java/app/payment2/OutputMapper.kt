/*
 * Maps a channel value to a new value by numbered case, so one Function1 class stands in for many
 * small update functions across the add-card, promo, cashback, payment details and ObroRix
 * components. Each case first casts arg to the type it expects, so a wrong type throws
 * ClassCastException even in cases that ignore the value. For example, ErrorWebViewClient passes
 * OutputMapper(5) to turn the current add-card action into RequestError(null).
 */
package app.payment2

import app.cashback.ui.CashbackAction
import app.cashback.ui.CashbackViewModel
import app.core3.MainAction
import app.payment.details.Confirm
import app.payment.details.PaymentAction
import app.payment.details.PaymentDetailsViewModel
import app.payment.details.Retry
import addpromo.AddPromoViewModel
import addpromo.PromoOutput
import obrorix.ObroRixCloseAction
import obrorix.ObroRixViewModel
import ua.com.soltetec.components.menu.payment.addcard.AddCardComponent
import ua.com.soltetec.components.menu.payment.addpromo.AddPromoComponent
import ua.com.soltetec.components.menu.payment.cashback.CashbackComponent
import ua.com.soltetec.components.menu.payment.paymentdetails.PaymentDetailsComponent
import ua.com.soltetec.components.menu.payment.obrorix.ObroRixComponent
import ua.com.soltetec.models.ToastModel

/**
 * caseId picks the mapping, and any value other than 0–28, negatives included, falls through to
 * the ObroRix close case. Call sites depend on these numbers alone, so renumbering a case
 * silently changes every caller that uses it.
 */
internal class OutputMapper(val caseId: Int) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? =
        when (caseId) {
            // Cases 0 to 2 pass the current ToastModel to AddCardComponent helpers.
            0 -> AddCardComponent.cardLimitToast((arg as ToastModel))
            1 -> AddCardComponent.threeDsFailToast((arg as ToastModel))
            2 -> AddCardComponent.invalidCvvToast((arg as ToastModel))
            // Cases 3 to 5 discard the current add-card action and return a fixed replacement.
            3 -> (arg as AddCardAction).let { _ -> BackAction }
            4 -> (arg as AddCardAction).let { _ -> ShowWebViewAlertAction }
            5 -> (arg as AddCardAction).let { _ -> RequestError(null) }
            // Cases 6 to 10 belong to the promo component and cases 11 to 19 to cashback.
            6 -> AddPromoComponent.clearPromoCode((arg as PromoOutput))
            7 -> AddPromoComponent.showInvalidPromoError((arg as AddPromoViewModel))
            8 -> AddPromoComponent.showLoading((arg as AddPromoViewModel))
            9 -> AddPromoComponent.clearLoading((arg as AddPromoViewModel))
            10 -> AddPromoComponent.ignoreUnit((arg as Unit))
            11 -> CashbackComponent.stopLoadingCashback((arg as CashbackViewModel))
            12 -> CashbackComponent.stopChangingEmail((arg as CashbackViewModel))
            13 -> CashbackComponent.startActivating((arg as CashbackViewModel))
            14 -> CashbackComponent.onBackResult((arg as Unit))
            15 -> CashbackComponent.startChangingEmail((arg as CashbackViewModel))
            16 -> CashbackComponent.stopResendingEmail((arg as CashbackViewModel))
            17 -> CashbackComponent.startLoadingCashback((arg as CashbackViewModel))
            18 -> CashbackComponent.startResendingEmail((arg as CashbackViewModel))
            // Case 19 returns Unit whatever CashbackAction it receives.
            19 -> (arg as CashbackAction).let { Unit }
            // Cases 20 to 27 serve payment details; cases 26 and 27 replace any PaymentAction with
            // the Confirm or Retry instance.
            20 -> PaymentDetailsComponent.markSaveStarted((arg as PaymentDetailsViewModel))
            21 -> PaymentDetailsComponent.resetSaveFlag((arg as PaymentDetailsViewModel))
            22 -> PaymentDetailsComponent.returnNoUpdate((arg as MainAction))
            23 -> PaymentDetailsComponent.markDialogShown((arg as PaymentDetailsViewModel))
            24 -> PaymentDetailsComponent.clearSaveFlag((arg as PaymentDetailsViewModel))
            25 -> PaymentDetailsComponent.clearFlags((arg as PaymentDetailsViewModel))
            26 -> (arg as PaymentAction).let { Confirm.instance }
            27 -> (arg as PaymentAction).let { Retry.instance }
            // Case 28 and the fallback both serve ObroRix; the fallback returns ObroRixCloseAction
            // for any view model.
            28 -> ObroRixComponent.onBackUnit((arg as Unit))
            else -> (arg as ObroRixViewModel).let { ObroRixCloseAction }
        }
}

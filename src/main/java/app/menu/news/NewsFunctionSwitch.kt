/*
 * Packs many one-argument functions into one class, where the id given to the constructor picks
 * the branch that invoke runs. Each branch casts its argument to the type it expects. An argument
 * of another type throws ClassCastException, and null also throws, because every target type is
 * non-null. Some branches drop the argument after the cast and return a fixed object. Others pass
 * it to static helpers of the news details, payment and add-card components, and two draw onto a
 * DrawScope.
 */
package app.menu.news

import androidx.compose.ui.graphics.drawscope.DrawScope
import app.core3.MainAction
import app.news.ui.BackAction
import app.news.ui.DetailsAction
import app.news.ui.NewsDetailViewModel
import app.news.ui.OutDirection
import app.order.payment.PaymentAction
import app.order.payment.PaymentComponentOut
import app.order.payment.PaymentEventClear
import app.order.payment.PaymentEventSubmit
import app.order.payment.PaymentState
import app.order.payment.PaymentView
import app.payment2.AddCardOut
import ua.com.soltetec.components.menu.news.details.NewsDetailsComponent
import ua.com.soltetec.components.menu.payment.PaymentComponent
import ua.com.soltetec.components.menu.payment.addcard.AddCardComponent
import ua.com.soltetec.models.ToastModel
import ua.com.soltetec.models.news.News

// One-argument functions of the news, news details, payment and add-card screens, selected by id.
internal class NewsFunctionSwitch(private val id: Int) : (Any?) -> Any? {
    override fun invoke(param: Any?): Any? {
        // Any id outside 0 to 28, negative ones included, reaches the else branch and is handled
        // as the add-card output mapping.
        return when (id) {
            // The cast only checks the type; the result is always Back.INSTANCE.
            0 -> {
                param as NewsAction
                Back.INSTANCE
            }
            // Maps a news item to its id.
            1 -> (param as News).id
            2 -> {
                param as DetailsAction
                BackAction.INSTANCE
            }
            3 -> NewsDetailsComponent.resetOnBackState(param as OutDirection)
            4 -> NewsDetailsComponent.resetAttachedState(param as OutDirection)
            5 -> NewsDetailsComponent.withLoadingState(param as NewsDetailViewModel)
            6 -> {
                param as PaymentAction
                Unit
            }
            // Ids 6 and 7 have the same body: each accepts only a PaymentAction and returns Unit.
            7 -> {
                param as PaymentAction
                Unit
            }
            8 -> PaymentComponent.toPaymentModel(param as MainAction)
            9 -> PaymentComponent.toOutCancel(param as PaymentComponentOut)
            10 -> PaymentComponent.toSubmit(param as MainAction)
            11 -> PaymentComponent.toViewModel(param as PaymentState)
            12 -> PaymentComponent.toComponentOut(param as PaymentState)
            13 -> PaymentComponent.toAddCard(param as MainAction)
            14 -> PaymentComponent.toAddCardModel(param as PaymentState)
            15 -> PaymentComponent.toAddCardOut(param as PaymentState)
            16 -> PaymentComponent.toEventOutChild(param as PaymentState)
            17 -> PaymentComponent.toEventBack(param as Unit)
            18 -> {
                param as PaymentAction
                PaymentEventSubmit.INSTANCE
            }
            19 -> {
                param as PaymentAction
                PaymentEventClear.INSTANCE
            }
            // Draws the centre dot at 0 and passes the full width to the dot row. Id 21 swaps the
            // two values.
            20 -> {
                val scope = param as DrawScope
                with(PaymentView) { scope.drawCenterDot(0.0f) }
                with(PaymentView) { scope.drawDotRow(scope.size.width) }
                Unit
            }
            21 -> {
                val scope = param as DrawScope
                with(PaymentView) { scope.drawCenterDot(scope.size.width) }
                with(PaymentView) { scope.drawDotRow(0.0f) }
                Unit
            }
            // Ids 22 and 24 take Unit, so the caller must pass Unit itself.
            22 -> AddCardComponent.toToast(param as Unit)
            23 -> AddCardComponent.mapOut(param as AddCardOut)
            24 -> AddCardComponent.toNextToast(param as Unit)
            25 -> AddCardComponent.copyToast(param as ToastModel)
            26 -> AddCardComponent.toEnabledModel(param as ToastModel)
            27 -> AddCardComponent.toCardModel(param as ToastModel)
            28 -> AddCardComponent.toCardRequest(param as ToastModel)
            else -> AddCardComponent.toCardOut(param as ToastModel)
        }
    }
}

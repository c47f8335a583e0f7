/*
 * Maps one state value to another by kind. Kinds 0–5 toggle flags on the payment view model, and
 * 6–8 transform a cancellation view model. Kinds 9 and 10 emit fixed reason actions, and the rest
 * delegate to NewOrderComponent functions.
 */
package app.compose.ui

import app.orders.cancel.CancellationViewModel as CancellationReasonViewModel
import app.orders.cancel.ReasonAction
import app.neworder.OrderViewModel
import ua.com.soltetec.components.orders.create.NewOrderComponent
import ua.com.soltetec.executors.ServerConnectionService.Departure
import ua.com.soltetec.models.FeatureDescriptionState
import ua.com.soltetec.models.ToastModel
import ua.com.soltetec.models.loyalty.LoyaltyProgramInfo
import ua.com.soltetec.models.places.Route

class ResultMapper(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        // Kinds 0–5 come in pairs where the even kind sets a flag true and the odd one false. For
        // example, kind 3 returns a copy with confirmEnabled = false and every other field
        // unchanged.
        0 -> (p1 as OrderPaymentsViewModel).copy(inProgress = true)
        1 -> (p1 as OrderPaymentsViewModel).copy(inProgress = false)
        2 -> (p1 as OrderPaymentsViewModel).copy(confirmEnabled = true)
        3 -> (p1 as OrderPaymentsViewModel).copy(confirmEnabled = false)
        4 -> (p1 as OrderPaymentsViewModel).copy(isPaymentCardAddEnabled = true)
        5 -> (p1 as OrderPaymentsViewModel).copy(isPaymentCardAddEnabled = false)
        // Kinds 6–8 transform a CancellationReasonViewModel; it holds no progress, so 6 and 7 keep
        // it as it is.
        6 -> p1 as CancellationReasonViewModel
        7 -> p1 as CancellationReasonViewModel
        // Clearing selectedReason removes the current choice while the rest of the cancellation
        // state stays as it is.
        8 -> (p1 as CancellationReasonViewModel).copy(selectedReason = null)
        // Kinds 9 and 10 ignore their input and always return the same action.
        9 -> ReasonAction.Confirm
        10 -> ReasonAction.Close
        // From kind 11 on, each kind casts its input to the type its NewOrderComponent function
        // expects. A wrong input type fails with a cast exception.
        11 -> NewOrderComponent.onFeatureDescriptionShown(p1 as FeatureDescriptionState)
        12 -> NewOrderComponent.withOrderProgress(p1 as OrderViewModel)
        13 -> NewOrderComponent.onLoyaltyProgramInfo(p1 as LoyaltyProgramInfo)
        14 -> NewOrderComponent.onDeparture(p1 as Departure)
        15 -> NewOrderComponent.onAvailabilityChanged(p1 as Boolean)
        16 -> NewOrderComponent.onToast(p1 as ToastModel)
        17 -> NewOrderComponent.onRouteChanged(p1 as Route)
        18 -> NewOrderComponent.onFeatureDescriptionClosed(p1 as FeatureDescriptionState)
        19 -> NewOrderComponent.withoutOrderProgress(p1 as OrderViewModel)
        20 -> NewOrderComponent.onFeatureDescriptionAccepted(p1 as FeatureDescriptionState)
        21 -> NewOrderComponent.onFeatureDescriptionSkipped(p1 as FeatureDescriptionState)
        22 -> NewOrderComponent.withOrderEnabled(p1 as OrderViewModel)
        23 -> NewOrderComponent.onRouteUpdated(p1 as Route)
        24 -> NewOrderComponent.onFeatureDescriptionUpdated(p1 as FeatureDescriptionState)
        25 -> NewOrderComponent.withOrderDisabled(p1 as OrderViewModel)
        26 -> NewOrderComponent.onFeatureDescriptionReset(p1 as FeatureDescriptionState)
        27 -> NewOrderComponent.withOrderRefreshed(p1 as OrderViewModel)
        28 -> NewOrderComponent.onErrorToast(p1 as ToastModel)
        else -> NewOrderComponent.onFeatureDescriptionOpened(p1 as FeatureDescriptionState)
    }
}

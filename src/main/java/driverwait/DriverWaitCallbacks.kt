/*
 * Maps an integer index to one fixed callback, so one function class can stand in for many
 * one-argument lambdas. Each call casts its argument to the type that index expects. It then
 * either forwards the argument to a DriverWaitComponent or ChatComponent function, or returns a
 * fixed event object.
 */
package driverwait

import app.core3.MainAction
import chat.ui.ChatSourceAction
import ua.com.soltetec.components.orders.accepted.DriverWaitComponent
import ua.com.soltetec.components.orders.accepted.chat.ChatComponent
import ua.com.soltetec.models.AppFeedback
import ua.com.soltetec.models.FeatureDescriptionState
import ua.com.soltetec.models.ToastModel
import ua.com.soltetec.models.order.Order
import ua.com.soltetec.models.order.OrderOptions
import ua.com.soltetec.models.settings.Settings

/**
 * The index is fixed at construction and picks the branch on every call. Any value outside 0 to
 * 28, including negative values, falls through to the chat attachment reset.
 */
class DriverWaitCallbacks(val index: Int): (Any?) -> Any? {
    /**
     * Each branch casts before forwarding, so an argument of the wrong type fails with
     * ClassCastException before reaching the target. A null argument fails the same way, because
     * none of the casts are to nullable types.
     */
    override fun invoke(it: Any?): Any? = when (index) {
        0 -> DriverWaitComponent.editRouteDescriptionShownState((it as FeatureDescriptionState))
        1 -> DriverWaitComponent.markEditRouteDescriptionShown((it as DriverViewModel))
        2 -> DriverWaitComponent.orderParametersDescriptionState((it as FeatureDescriptionState))
        3 -> DriverWaitComponent.hideConfirmUpdatesLoadingInner((it as DriverViewModel))
        4 -> DriverWaitComponent.hideBlackListLoading((it as DriverViewModel))
        5 -> DriverWaitComponent.resetOrderOptions((it as OrderOptions))
        6 -> DriverWaitComponent.alertOutAction((it as MainAction))
        7 -> DriverWaitComponent.hideClassIsGreaterSetting((it as Settings))
        8 -> DriverWaitComponent.hideCompleteLoading((it as DriverViewModel))
        9 -> DriverWaitComponent.markFeedbackDialogShown((it as AppFeedback))
        10 -> DriverWaitComponent.hideRefuseLoading((it as DriverViewModel))
        11 -> DriverWaitComponent.hideConfirmUpdatesLoading((it as DriverViewModel))
        12 -> DriverWaitComponent.processOrderChangesResult((it as SheetAction))
        13 -> DriverWaitComponent.hideEstimateLoading((it as DriverViewModel))
        14 -> DriverWaitComponent.clearBlacklistFlag((it as Order))
        15 -> DriverWaitComponent.blacklistToast((it as ToastModel))
        16 -> DriverWaitComponent.hideBlackListLoadingInner((it as DriverViewModel))
        17 -> DriverWaitComponent.hideChangeCommentLoading((it as DriverViewModel))
        18 -> DriverWaitComponent.showCancelOrderLoading((it as DriverViewModel))
        19 -> DriverWaitComponent.hideRefuseLoadingInner((it as DriverViewModel))
        20 -> DriverWaitComponent.clearEstimateRouteLoading((it as DriverViewModel))
        21 -> DriverWaitComponent.resetEstimateRouteOptions((it as OrderOptions))
        22 -> DriverWaitComponent.hideCompleteLoadingInner((it as DriverViewModel))
        23 -> DriverWaitComponent.hideCancelLoadingInner((it as DriverViewModel))
        // Indexes 24 to 28 only check that the argument is a DescriptionEvent and ignore its
        // contents. Indexes 24 and 28 both yield ResetEvent.
        24 -> { it as DescriptionEvent; ResetEvent }
        25 -> { it as DescriptionEvent; TimersEvent }
        26 -> { it as DescriptionEvent; CallEvent }
        27 -> { it as DescriptionEvent; ShareEvent }
        28 -> { it as DescriptionEvent; ResetEvent }
        else -> ChatComponent.resetAttachment((it as ChatSourceAction))
    }
}

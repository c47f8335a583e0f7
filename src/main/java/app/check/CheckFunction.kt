/*
 * Each instance runs one fixed action chosen by kind. Kinds 0 to 8 pass a CheckViewModel through
 * CheckComponent, and 11 to 18 update driver review loading state. Kinds 26 to 28 and the fallback
 * call other components, and the remaining kinds return constant actions or ViewResult wrappers.
 * Callers build an instance with a kind and pass it wherever a one-argument function is expected,
 * as CheckClickListener does with kinds 9 and 10.
 */
package app.check

import app.feedback.FeedbackOut
import app.orders.updates.CancelStatus as UpdatesEmptyState
import app.ui.listener.BackAction
import app.ui.listener.ChangeOnlyWithCommentsAction
import app.ui.listener.ChatAction
import app.ui.listener.EmptyHolderG
import app.ui.listener.LoadNewReviewsPageAction
import app.ui.listener.LoadingState
import app.ui.listener.MakeCallAction
import app.ui.listener.TryAgainAction
import ua.com.soltetec.components.orders.accepted.check.CheckComponent
import ua.com.soltetec.components.orders.accepted.driver.reviews.DriverReviewsComponent
import ua.com.soltetec.components.orders.accepted.driveronmap.DriverOnMapComponent
import ua.com.soltetec.components.orders.accepted.feedback.FeedbackAlertComponent
import ua.com.soltetec.components.orders.accepted.payment.PaymentLinksComponent
import ua.com.soltetec.components.orders.accepted.updates.ConfirmUpdatesAlertComponent
import ua.com.soltetec.models.ToastModel
import ua.com.soltetec.models.order.FullDriverInfo

// Shared body of several one-argument callbacks; kind selects which one runs
class CheckFunction(val kind: Int) : (Any?) -> Any? {

    /**
     * Each cast throws when obj is of another type or null, so the caller must supply the argument
     * type that the chosen kind expects.
     */
    override fun invoke(obj: Any?): Any? {
        return when (kind) {
            0 -> CheckComponent.setHorribleStars(obj as CheckViewModel)
            1 -> CheckComponent.setBadStars(obj as CheckViewModel)
            2 -> CheckComponent.applySatisfactoryStars(obj as CheckViewModel)
            3 -> CheckComponent.setGoodStars(obj as CheckViewModel)
            4 -> CheckComponent.setPerfectStars(obj as CheckViewModel)
            5 -> CheckComponent.setPerfectStarsFlagged(obj as CheckViewModel)
            6 -> CheckComponent.resetFeedbackFlags(obj as CheckViewModel)
            7 -> CheckComponent.setPaymentLinksFlag(obj as CheckViewModel)
            8 -> CheckComponent.resetGooglePayState(obj as CheckViewModel)
            // Kinds 9 and 10 ignore obj; of and the constructor build the same ViewResult, so only
            // the wrapped event differs.
            9 -> ViewResult.of(DefaultEvent.INSTANCE)
            10 -> ViewResult(OnPayToDriverCard.INSTANCE)
            11 -> DriverReviewsComponent.keepBackAction(obj as EmptyHolderG)
            12 -> DriverReviewsComponent.setFullDriverInfoLoading(obj as LoadingState)
            13 -> DriverReviewsComponent.clearReviewsLoadingFlags(obj as LoadingState)
            14 -> DriverReviewsComponent.clearLoadingFlags(obj as LoadingState)
            15 -> DriverReviewsComponent.setReviewsError(obj as LoadingState)
            16 -> DriverReviewsComponent.resetReviewsLoading(obj as LoadingState)
            17 -> DriverReviewsComponent.clearFullDriverInfoFlags(obj as LoadingState)
            18 -> DriverReviewsComponent.clearFullDriverInfoItems(obj as FullDriverInfo)
            // Kinds 19 to 25 also ignore obj and return shared singleton actions; 20 and 21 both
            // give MakeCallAction.
            19 -> BackAction.INSTANCE
            20 -> MakeCallAction.INSTANCE
            21 -> MakeCallAction.INSTANCE
            22 -> ChatAction.INSTANCE
            23 -> ChangeOnlyWithCommentsAction.INSTANCE
            24 -> TryAgainAction.INSTANCE
            25 -> LoadNewReviewsPageAction.INSTANCE
            26 -> DriverOnMapComponent.onAttachedPointsContained(obj as Boolean)
            27 -> FeedbackAlertComponent.clearRating(obj as FeedbackOut)
            // Every kind outside 0 to 28, negatives included, reaches the final branch, which
            // casts obj to the CancelStatus imported here as UpdatesEmptyState.
            28 -> PaymentLinksComponent.cardCopiedToast(obj as ToastModel)
            else -> ConfirmUpdatesAlertComponent.onAttachedEmptyState(obj as UpdatesEmptyState)
        }
    }
}

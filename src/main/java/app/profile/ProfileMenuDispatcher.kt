/*
 * Routes one untyped value to a handler chosen by a fixed integer id, so a single class can serve
 * as many different single-argument callbacks. The id is fixed at construction. On each call,
 * invoke casts the value to the type the chosen handler expects and returns that handler's result
 * as Any?. Ids 0 and 28 only check the value's type and return fixed results, and any id outside
 * 0..28 falls through to the comment handler.
 */
package app.profile

import account.delete.DeleteAccountAction
import account.delete.DeleteAccountEvent
import app.core3.MainAction
import app.privitro.ComposeState
import app.privitro.DeleteAccountOut
import app.privitro.ReasonViewModel
import app.privitro.StartedState
import compose.CommentOutput
import ua.com.soltetec.components.menu.profile.UserProfileComponent
import ua.com.soltetec.components.menu.profile.delete.DeleteAccountComponent
import ua.com.soltetec.components.menu.profile.delete.reason.PriviTroComponent
import ua.com.soltetec.components.menu.profile.delete.reason.comment.DeleteAccountCommentComponent
import ua.com.soltetec.models.FeatureDescriptionState
import ua.com.soltetec.models.ToastModel
import ua.com.soltetec.models.User

/** Passes its argument to the profile or account deletion handler selected by [id]. */
class ProfileMenuDispatcher(val id: Int) : Function1<Any?, Any?> {

    /**
     * Nothing here catches a bad argument: a null or wrongly typed value throws at the cast before
     * any handler runs.
     */
    override fun invoke(value: Any?): Any? {
        return when (id) {
            // Id 0 runs no handler; it only requires the value to be an AppEvent and then yields
            // Unit.
            0 -> {
                value as AppEvent
                Unit
            }
            // Ids 1..18 go to UserProfileComponent, 19..25 to DeleteAccountComponent, and 26..27
            // to PriviTroComponent.
            1 -> UserProfileComponent.profileCoverShown(value as FeatureDescriptionState)
            2 -> UserProfileComponent.nameChanged(value as String)
            3 -> UserProfileComponent.onAccountDeleted(value as TripOrderOut)
            4 -> UserProfileComponent.onBackPressedDone(value as TripOrderOut)
            5 -> UserProfileComponent.additionalInfoCoverShown(value as FeatureDescriptionState)
            6 -> UserProfileComponent.showEditPhoneBackside(value as ProfileState)
            7 -> UserProfileComponent.logoutDone(value as MainAction)
            // Ids 8 and 24 expect the Unit object itself as the argument, and any other value
            // fails the cast.
            8 -> UserProfileComponent.toSignInActivity(value as Unit)
            9 -> UserProfileComponent.onLogOutDone(value as TripOrderOut)
            10 -> UserProfileComponent.sendSettingsUpdate(value as ToastModel)
            11 -> UserProfileComponent.onDetachGoogleDone(value as UserProfileComponentAction)
            12 -> UserProfileComponent.onResendConfirmEmailToast(value as ToastModel)
            13 -> UserProfileComponent.continueEmailSetup(value as ProfileState)
            14 -> UserProfileComponent.onDetachFacebookDone(value as UserProfileComponentAction)
            15 -> UserProfileComponent.onUserChanged(value as User)
            16 -> UserProfileComponent.clearUserSettingsUpdateRequest(value as ProfileState)
            17 -> UserProfileComponent.updateProfileState(value as ProfileState)
            18 -> UserProfileComponent.openEmailSetup(value as ProfileState)
            19 -> DeleteAccountComponent.onOpenAccountDeletion(value as DeleteAccountAction)
            20 -> DeleteAccountComponent.onOpenSelectReasonScreen(value as DeleteAccountEvent)
            21 -> DeleteAccountComponent.onBackEvent(value as DeleteAccountEvent)
            22 -> DeleteAccountComponent.onCloseDeletionAccountScreen(value as DeleteAccountAction)
            23 -> DeleteAccountComponent.onCloseScreens(value as MainAction)
            24 -> DeleteAccountComponent.openFeedback(value as Unit)
            25 -> DeleteAccountComponent.handleDeleteAccountEvent(value as DeleteAccountEvent)
            26 -> PriviTroComponent.reduceAllReasonsEvent(value as ReasonViewModel)
            27 -> PriviTroComponent.onBackDeletionReason(value as DeleteAccountOut)
            // Id 28 requires a ComposeState but ignores its contents and always returns
            // StartedState.INSTANCE. Every other id, negatives included, reaches the else branch
            // and must receive a CommentOutput.
            28 -> {
                value as ComposeState
                StartedState.INSTANCE
            }
            else -> DeleteAccountCommentComponent.addComment(value as CommentOutput)
        }
    }
}

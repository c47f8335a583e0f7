package app.profile

/**
 * Commands the profile component sends to its view: Google or Facebook was detached, or the view
 * should pick a photo or start Google sign-in.
 */
sealed class UserProfileComponentAction {
    object GoogleDetached : UserProfileComponentAction()
    object FacebookDetached : UserProfileComponentAction()
}

/** Asks the view to pick a new avatar photo. */
object PickPhotoAction : UserProfileComponentAction()

/** Asks the view to start Google sign-in. */
object GoogleSignInAction : UserProfileComponentAction()

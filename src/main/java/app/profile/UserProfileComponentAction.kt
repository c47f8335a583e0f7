package app.profile

/**
 * Commands the profile component sends to its view: Google or Facebook was detached.
 */
sealed class UserProfileComponentAction {
    object GoogleDetached : UserProfileComponentAction()
    object FacebookDetached : UserProfileComponentAction()
}

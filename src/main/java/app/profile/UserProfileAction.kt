/*
 * Each action is a stateless singleton under one sealed parent, so a when over UserProfileAction
 * can cover every case without an else branch.
 */
package app.profile

/** The profile screen's taps and toggles, sent with the other [AppEvent]s to its component. */
sealed class UserProfileAction : AppEvent() {
    object Back : UserProfileAction()
    object NameClick : UserProfileAction()
    object PhoneClick : UserProfileAction()
    object EditPhone : UserProfileAction()
    object EmailClick : UserProfileAction()
    object AddEmail : UserProfileAction()
    object EditEmail : UserProfileAction()
    object ResendEmailConfirmation : UserProfileAction()
    object RatingClick : UserProfileAction()
    object RidesClick : UserProfileAction()
    object LoyaltyBalanceClick : UserProfileAction()
    object AddInfoClick : UserProfileAction()
    /**
     * The toggle actions carry no new value, so whoever handles them must read the current setting
     * and flip it.
     */
    object ToggleNoMusic : UserProfileAction()
    object ToggleSilentDriver : UserProfileAction()
    /**
     * The unlink actions name only the provider; the account to detach is not carried here.
     */
    object UnlinkFacebook : UserProfileAction()
    object UnlinkGoogle : UserProfileAction()
    object SignOut : UserProfileAction()
    object DeleteAccount : UserProfileAction()
}

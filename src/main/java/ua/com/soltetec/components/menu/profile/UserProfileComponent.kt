/*
 * Runs a profile screen. It keeps a ProfileState in chanViewModel for the view to read, and turns
 * the events that reach onViewAction into edits of name, phone, email, avatar, linked Facebook and
 * Google accounts, two ride preferences, logout and account deletion. Each edit either binds a
 * child component (an alert, a field editor, a confirmation step), whose result comes back through
 * the matching on...Out method, or runs an async action that sets inProgress around the call and
 * writes into chanUser or the model on success. The stored ride preferences live in
 * profileAddInfo, whose setter copies them into the model and recomputes tooltip visibility.
 * onAttached reads the injected members at once, so all of them must be assigned before it runs.
 */
package ua.com.soltetec.components.menu.profile

import app.services2.remoteConfigLogger
import app.profile.addinfo.ProfileAddInfoInput
import app.profile.addinfo.ProfileAddInfoOutput
import analytics.AnalyticsTracker
import auth.ConfirmPhoneChanging
import auth.ConfirmPhoneOut
import customalert.Out as CustomAlertOut
import customalert.ViewModelBuilder
import account.delete.DeleteAccountEvent
import editemail.EditEmailFieldInput
import editemail.EditEmailFieldOutput
import app.compose.shapes.Input
import app.compose.shapes.Options
import app.compose.shapes.Output
import googleauth.GoogleAccount
import googleauth.GoogleAccountResult
import app.core2.ProfileToken
import donation.AnalyticsOrigin
import app.core3.MainAction
import app.mvi.ExecutableAction as AsyncAction
import app.mvi.ChanViewAction as Chan
import app.mvi.ChildComponent
import app.mvi.StateHolder
import app.mvi.ViewLifecycleAdapter
import app.profile.FeatureDescription
import app.profile.ProfileState
import app.profile.UserProfileComponentAction
import app.profile.TripOrderOut
import app.profile.AppEvent
import app.profile.OnFacebook
import app.profile.OnGoogle
import app.profile.OnPhotoSelected
import app.profile.ShowAdditionalInfoDescription
import app.profile.ShowPhotoDescription
import app.profile.UserProfileAction
import app.rating.model.RatingInput
import app.clientsettings.ClientSettingsService
import app.session2.ImmutableStringArgs
import app.session2.StringArgs
import app.theme.AppColor
import app.trips.ui.OutItem
import ua.com.soltetec.ClientApplication
import ua.com.soltetec.api.account.settings.ChangeEmailRequest
import ua.com.soltetec.api.account.settings.ChangePhoneRequest
import ua.com.soltetec.api.account.settings.UpdateAvatarRequest
import ua.com.soltetec.api.account.settings.UpdateNameRequest
import ua.com.soltetec.api.account.settings.facebook.AttachFacebookRequest
import ua.com.soltetec.api.account.settings.google.AttachGoogleRequest
import ua.com.soltetec.api.image.ImageRequest
import ua.com.soltetec.api.image.SendImageRequest
import ua.com.soltetec.client.R
import ua.com.soltetec.models.CityList
import ua.com.soltetec.models.FeatureDescriptionState
import ua.com.soltetec.models.settings.ClientSettings
import ua.com.soltetec.models.Phone
import ua.com.soltetec.models.ProfileAddInfo
import ua.com.soltetec.models.ToastModel
import ua.com.soltetec.models.User
import ua.com.soltetec.models.auth.AuthStatus
import ua.com.soltetec.models.auth.AuthType
import ua.com.soltetec.models.loyalty.LoyaltyProgramInfo
import ua.com.soltetec.models.rc.FeatureDescriptionEnabling
import app.compose.layout.EmailField
import app.compose.layout.FieldUpdateOut
import app.compose.layout.PhoneField
import app.compose.layout.TextInputField
import app.compose.layout.UpdateTextFieldInput

/**
 * Every lateinit member below is read without a check, so each one must be assigned before the
 * first lifecycle callback or event; onAttached alone touches stateCityList, chanViewModel,
 * chanUser, chanFeatureDescriptionState, asyncGetProfileAddInfo and clientSettingsService.
 */
class UserProfileComponent : ViewLifecycleAdapter() {

    // ==============================================================
    //
    //
    //   State
    //
    //
    // ==============================================================
    lateinit var asyncAttachFacebook: AsyncAction<AttachFacebookRequest.In, Unit>
    lateinit var asyncAttachGoogle: AsyncAction<AttachGoogleRequest.In, Unit>
    lateinit var asyncChangeEmail: AsyncAction<ChangeEmailRequest.In, Unit>
    lateinit var asyncChangeName: AsyncAction<UpdateNameRequest.In, Unit>
    lateinit var asyncChangePhone: AsyncAction<ChangePhoneRequest.In, Unit>
    lateinit var asyncDetachFacebook: AsyncAction<Unit, Unit>
    lateinit var asyncDetachGoogle: AsyncAction<Unit, Unit>
    lateinit var asyncGetProfileAddInfo: AsyncAction<Unit, ProfileAddInfo>
    /**
     * logout only checks the error; the result value is dropped.
     */
    lateinit var asyncLogout: AsyncAction<Unit, Any>
    lateinit var asyncResendConfirmEmail: AsyncAction<Unit, Unit>
    /**
     * Yields the uploaded image's id, which sendImage passes on to asyncUpdateAvatar.
     */
    lateinit var asyncSendImage: AsyncAction<SendImageRequest.In, String>
    /**
     * Takes a partial ProfileAddInfo with only the changed flag set and returns the stored info,
     * which then replaces profileAddInfo.
     */
    lateinit var asyncSetProfileAddInfo: AsyncAction<ProfileAddInfo, ProfileAddInfo>
    lateinit var asyncUpdateAvatar: AsyncAction<UpdateAvatarRequest.In, Unit>

    /**
     * Receives GoogleDetached after detachGoogle finishes and FacebookDetached after a successful
     * detachFacebook.
     */
    lateinit var chanComponentAction: Chan<UserProfileComponentAction>
    lateinit var chanFeatureDescriptionState: Chan<FeatureDescriptionState>
    lateinit var chanMainActions: Chan<MainAction>
    /**
     * Carries the screen's result: TripOrderOut(null) on back, logout and account deletion, and
     * TripOrderOut(order) when a trip is picked in onTripsOut.
     */
    lateinit var chanOut: Chan<TripOrderOut>
    /**
     * Holds the last confirmed email while a newly entered address waits for confirmation, and is
     * empty otherwise; updateUserState shows it in place of the user's email whenever it is not
     * empty.
     */
    lateinit var chanPrevConfirmedEmail: Chan<String>
    lateinit var chanToast: Chan<ToastModel>
    lateinit var chanUnauthorized: Chan<Unit>
    lateinit var chanUser: Chan<User>
    /**
     * The model the view renders; every change goes through update with a copy of the current
     * value.
     */
    lateinit var chanViewModel: Chan<ProfileState>

    lateinit var childConfirmPhone: ChildComponent<ConfirmPhoneChanging>
    /**
     * Shared by the logout, Google detach and Facebook detach prompts; the positive button's
     * action id tells onCustomAlertOut which one was confirmed.
     */
    lateinit var childCustomAlert: ChildComponent<ViewModelBuilder>
    lateinit var childDeleteAccount: ChildComponent<Unit>
    lateinit var childFeatureDescription: ChildComponent<Input>
    lateinit var childLoyaltyProgram: ChildComponent<AnalyticsOrigin>
    lateinit var childProfileAddInfo: ChildComponent<ProfileAddInfoInput>
    lateinit var childRatingInfoAlert: ChildComponent<RatingInput>
    lateinit var childTrips: ChildComponent<Unit>
    lateinit var childUpdateEmailField: ChildComponent<EditEmailFieldInput>
    /**
     * Used for both name and phone editing; onUpdateFieldOut tells the two apart by the type of
     * the returned field.
     */
    lateinit var childUpdateField: ChildComponent<UpdateTextFieldInput>

    lateinit var clientSettingsService: ClientSettingsService

    /**
     * onAttached reads authTypes from this to decide whether the social link rows are enabled.
     */
    lateinit var stateCityList: StateHolder<CityList>
    lateinit var stateLoyaltyProgramInfo: StateHolder<LoyaltyProgramInfo>

    //=====================================================================
    //
    //
    //   FIELDS
    //
    //
    //=====================================================================
    private var profileAddInfo: ProfileAddInfo? = null
        set(value) {
            // The field is stored before the model is touched because
            // updateFeatureDescriptionShowing checks profileAddInfo != null when it computes the
            // add info tooltip.
            field = value

            // Assigning null changes nothing in the model, so addInfoAvailable and both flags keep
            // their last values.
            if (value != null) {
                // Missing flags count as false: info with noMusic = true and silentDriver = null
                // gives noMusic = true, silentDriver = false in the model.
                chanViewModel.update {
                    it.copy(
                        addInfoAvailable = true,
                        noMusic = value.noMusic ?: false,
                        silentDriver = value.silentDriver ?: false
                    )
                }

                // Loaded add info can make the add info tooltip eligible, so visibility is
                // recomputed on every non-null assignment.
                updateFeatureDescriptionShowing()
            }
        }

    /**
     * Read once when the component is constructed, from the remote config entry under
     * featureDiscovery, and passed to both tooltip checks.
     */
    private val featureDescriptionEnabling: FeatureDescriptionEnabling =
        remoteConfigLogger
            .getObject(FeatureDescriptionEnabling::class.java, "featureDiscovery") as FeatureDescriptionEnabling

    // ========================================
    //   ViewLifecycleAdapter
    // ========================================
    override fun onAttached() {
        // The steps below run in order on every attach and assume all injected members are set.
        super.onAttached()

        // A social row is enabled only when the city list offers that auth type and the app has
        // that sign-in configured; either check failing disables it.
        val cityList = stateCityList.value
        chanViewModel.update {
            it.copy(
                isFacebookAuthEnabled = cityList.authTypes.contains(AuthType.Facebook) && ClientApplication.isFacebookLoginConfigured,
                isGoogleAuthAllowed = cityList.authTypes.contains(AuthType.Google) && ClientApplication.isGoogleSignInConfigured
            )
        }

        // Fills rating, rides, names, phone and email from the current user before any request
        // starts.
        setUserDataToVIewModel(chanUser.value)

        // Starts the async load; until it succeeds profileAddInfo stays null and AddInfoClick does
        // nothing.
        loadProfileAddInfo()

        // Runs before the load returns, so the add info check sees false here; the setter runs it
        // again once the info arrives.
        updateFeatureDescriptionShowing()

        // Loyalty visibility depends on the authorized state, so it is settled after the user
        // data.
        setupShowingByClientSettings()
    }

    /**
     * Always reports the back press as handled, after sending a null order out.
     */
    override fun onBack(): Boolean {
        chanOut.update { TripOrderOut(null) }
        return true
    }

    // ================================================
    //
    //
    //   Bindings
    //
    //
    // ================================================

    private fun setUserDataToVIewModel(user: User) {
        // updateUserState needs this component to read chanPrevConfirmedEmail.
        chanViewModel.update { vm -> updateUserState(user, this, vm) }
    }

    private fun setupShowingByClientSettings() {
        // Authorized users get the loyalty flag from fetched client settings, applied in the
        // callback whenever they arrive; others get false at once.
        if (chanUser.value.isAuthorized()) {
            clientSettingsService.fetchClientSettings { settings ->
                chanViewModel.update { it.copy(loyaltyProgramEnabled = settings.isAvailableClientLoyalty) }
            }
        } else {
            chanViewModel.update { it.copy(loyaltyProgramEnabled = false) }
        }
    }

    private fun updateInProgress(inProgress: Boolean) {
        chanViewModel.update { it.copy(inProgress = inProgress) }
    }

    /**
     * Optimistic update: the model gets the new flag and inProgress before the request. Callers
     * pass the negation of the model's current flag, so a second tap before the reply inverts the
     * already toggled value and sends a second request.
     */
    private fun updateProfileAddInfo(field: ProfileAddInfo.Field, newValue: Boolean) {
        chanViewModel.update { vm ->
            vm.copy(
                inProgress = true,
                noMusic = if (field == ProfileAddInfo.Field.NO_MUSIC) newValue else vm.noMusic,
                silentDriver = if (field == ProfileAddInfo.Field.SILENT_DRIVER) newValue else vm.silentDriver
            )
        }

        // only the changed field is sent, the other one stays null
        val info: ProfileAddInfo = ProfileAddInfo.EMPTY.copy(
            noMusic = if (field == ProfileAddInfo.Field.NO_MUSIC) newValue else null,
            silentDriver = if (field == ProfileAddInfo.Field.SILENT_DRIVER) newValue else null
        )

        // Both outcomes clear inProgress. On error, if profileAddInfo is still null, the setter
        // ignores the reassignment and the toggled value stays in the model.
        asyncSetProfileAddInfo.execute(info) { err, r ->
            chanViewModel.update { vm -> vm.copy(inProgress = false) }

            if (err != null) {
                // re-apply the stored info to roll back the optimistic toggle
                profileAddInfo = profileAddInfo
            } else if (r != null) {
                // A success with a null result keeps the toggled model as it is.
                profileAddInfo = r
            }
        }
    }

    /**
     * Shows progress only for the duration of the load.
     */
    private fun loadProfileAddInfo() {
        chanViewModel.update { vm ->
            vm.copy(inProgress = true)
        }

        asyncGetProfileAddInfo.execute(Unit) { err, r ->
            chanViewModel.update { vm -> vm.copy(inProgress = false) }

            // On error profileAddInfo stays null. A successful null result becomes
            // ProfileAddInfo.EMPTY, which still marks add info as available, with both flags
            // false.
            if (err == null) {
                profileAddInfo = r ?: ProfileAddInfo.EMPTY
            }
        }
    }

    // ========================================
    //   Logout
    // ========================================
    private fun askLogout() {
        // The isBound guard keeps a second tap from replacing a prompt that is already open; the
        // same guard is on both detach prompts.
        if (!childCustomAlert.isBound) {
            childCustomAlert.bind(ViewModelBuilder().apply {
                setHeader(StringArgs(R.string.ui_profile_askLogoutAlert))
                setNegativeButton(StringArgs(R.string.buttons_cancel), null)
                // Action id 3 comes back in out.actionId and leads to logout() in
                // onCustomAlertOut; the cancel button has no action id.
                setPositiveButton(StringArgs(R.string.buttons_confirm), CUSTOM_ALERT_ACTION_LOGOUT)
                // Not cancelable, so the prompt closes only through its buttons and always reaches
                // onCustomAlertOut.
                isCancelable = false
            })
        }
    }

    /**
     * Called only after the logout prompt is confirmed.
     */
    private fun logout() {
        updateInProgress(true)
        asyncLogout.execute(Unit) { err, _ ->
            updateInProgress(false)

            // On success the steps run in order: the main LoggedOut action, the unauthorized
            // signal, then the screen result. A failure only clears progress and keeps the screen.
            if (err == null) {
                chanMainActions.update { MainAction.LoggedOut }
                chanUnauthorized.update { Unit }
                chanOut.update { TripOrderOut(null) }
            }
        }
    }

    // ========================================
    //   DETACH GOOGLE
    // ========================================

    private fun askDetachGoogle() {
        if (!childCustomAlert.isBound) {
            childCustomAlert.bind(ViewModelBuilder().apply {
                setHeader(StringArgs(R.string.ui_profile_detachGoogle))
                setNegativeButton(StringArgs(R.string.buttons_cancel), null)
                setPositiveButton(StringArgs(R.string.buttons_confirm), CUSTOM_ALERT_ACTION_DETACH_GOOGLE)
                isCancelable = false
            })
        }
    }

    private fun detachGoogle() {
        updateInProgress(true)
        // The callback ignores both values, so GoogleDetached is sent whether the request succeeds
        // or fails, and chanUser is not changed here.
        asyncDetachGoogle.execute(Unit) { _, _ ->
            updateInProgress(false)
            chanComponentAction.update { UserProfileComponentAction.GoogleDetached }
        }
    }

    // ========================================
    //   ATTACH GOOGLE
    // ========================================
    private fun attachGoogle(googleAccount: GoogleAccount) {
        // Progress is shown only when the account has a token. A null token ends the attach quietly.
        val token = (googleAccount as GoogleAccountResult).account.idToken
        // When the token is present, progress wraps the request and the result is not read;
        // chanUser is not changed here either.
        if (token != null) {
            updateInProgress(true)
            asyncAttachGoogle.execute(AttachGoogleRequest.In(googleToken = token)) { _, _ ->
                updateInProgress(false)
            }
        }
    }

    // ========================================
    //   ATTACH FACEBOOK
    // ========================================
    private fun askDetachFacebook() {
        if (!childCustomAlert.isBound) {
            childCustomAlert.bind(ViewModelBuilder().apply {
                setHeader(StringArgs(R.string.ui_profile_detachFB))
                setNegativeButton(StringArgs(R.string.buttons_cancel), null)
                setPositiveButton(StringArgs(R.string.buttons_confirm), CUSTOM_ALERT_ACTION_DETACH_FACEBOOK)
                isCancelable = false
            })
        }
    }

    /**
     * Sends the token string from the sign-in result; the outcome only clears progress.
     */
    private fun attachFacebook(token: ProfileToken) {
        updateInProgress(true)
        asyncAttachFacebook.execute(AttachFacebookRequest.In(facebookToken = token.token)) { _, _ ->
            updateInProgress(false)
        }
    }

    // ========================================
    //   DETACH FACEBOOK
    // ========================================
    private fun detachFacebook() {
        updateInProgress(true)
        asyncDetachFacebook.execute(Unit) { err, _ ->
            updateInProgress(false)

            // Both updates happen only on success; after a failed detach the account still shows
            // as linked.
            if (err == null) {
                chanComponentAction.update { UserProfileComponentAction.FacebookDetached }
                // Clears the stored social account names in chanUser without waiting for a reload.
                chanUser.update { user ->
                    user.copy(socialAccounts = user.socialAccounts.copy("", ""))
                }
            }
        }
    }

    // ========================================
    //   email updating
    // ========================================
    private fun startUpdateEmail() {
        // The editor gets the current email and whether it is confirmed; its result returns
        // through onUpdateEmailFieldOut.
        chanUser.value.apply {
            childUpdateEmailField.bind(
                EditEmailFieldInput(email, emailConfirmed))
        }
    }

    private fun changeEmail(newEmail: String) {
        updateInProgress(true)
        asyncChangeEmail.execute(ChangeEmailRequest.In(newEmail)) { err, _ ->
            updateInProgress(false)

            if (err == null) {
                // This must run before chanUser changes because it reads the old email. Example:
                // confirmed a@x changed to b@y gives prev = a@x and user b@y unconfirmed, and the
                // model keeps showing a@x. If the old email was unconfirmed, prev becomes "" and
                // the model shows b@y.
                chanPrevConfirmedEmail.update {
                    if (chanUser.value.emailConfirmed) chanUser.value.email else ""
                }
                chanUser.update { it.copy(email = newEmail, emailConfirmed = false) }
                // An empty new email is still stored, but no toast is shown for it.
                if (newEmail.isNotEmpty()) {
                    chanToast.update { ToastModel.create(R.string.ui_profile_emailConfirmedMessage) }
                }
            }
        }
    }

    /**
     * Shows the same toast as a successful email change once the link is sent again.
     */
    private fun resendConfirmEmailLink() {
        updateInProgress(true)
        asyncResendConfirmEmail.execute(Unit) { err, _ ->
            updateInProgress(false)

            if (err == null) {
                chanToast.update { ToastModel.create(R.string.ui_profile_emailConfirmedMessage) }
            }
        }
    }

    // ========================================
    //   name updating
    // ========================================
    private fun startUpdateName() {
        // Binds the shared field editor with a text field prefilled with the current name;
        // onUpdateFieldOut routes the result to changeName.
        childUpdateField.bind(
            UpdateTextFieldInput(
                StringArgs(R.string.ui_profile_edit_howCanIAdressYou),
                TextInputField(chanUser.value.name, 50),
                StringArgs(R.string.ui_profile_edit_enterYourName),
                false
            ))
    }

    /**
     * The name in chanUser changes only after the server accepts it.
     */
    private fun changeName(newName: String) {
        updateInProgress(true)

        asyncChangeName.execute(UpdateNameRequest.In(name = newName)) { err, _ ->
            updateInProgress(false)

            if (err == null) {
                chanUser.update { it.copy(name = newName) }
            }
        }
    }

    // ========================================
    //   phone updating
    // ========================================
    private fun startUpdatePhone() {
        // The phone editor stays bound after submission and is closed later by onConfirmPhoneOut.
        childUpdateField.bind(
            UpdateTextFieldInput(
                StringArgs(R.string.ui_profile_edit_yourPhone),
                PhoneField(chanUser.value.phone),
                StringArgs(R.string.ui_profile_edit_enterYourPhone),
                false
            ))
    }

    /**
     * A successful request starts code confirmation by SMS instead of storing the phone. chanUser
     * gets the new phone only in onConfirmPhoneOut, from the user that step returns.
     */
    private fun confirmPhoneNumber(newPhone: Phone) {
        updateInProgress(true)
        asyncChangePhone.execute(ChangePhoneRequest.In(newPhone)) { err, _ ->
            updateInProgress(false)

            if (err == null) {
                childConfirmPhone.bind(
                    ConfirmPhoneChanging(
                        newPhone,
                        AuthStatus.REQUESTED,
                        AuthType.Sms,
                        listOf(AuthType.Sms)
                    ))
            }
        }
    }

    // ========================================
    //   avatar updating
    // ========================================
    private fun sendImage(imagePath: String) {
        // Avatar change takes two steps: upload the image, then set the returned id as avatar.
        // Progress turns off and straight back on between them. An error or a null id ends after
        // the upload.
        updateInProgress(true)
        asyncSendImage.execute(SendImageRequest.In(imagePath)) { err, result ->
            updateInProgress(false)
            if (err == null && result != null) {
                updateUserAvatar(result)
            }
        }
    }

    private fun updateUserAvatar(imageId: String) {
        updateInProgress(true)
        // The avatar id is stored in chanUser only when this second request succeeds.
        asyncUpdateAvatar.execute(UpdateAvatarRequest.In(imageId)) { err, _ ->
            updateInProgress(false)
            if (err == null) {
                chanUser.update { it.copy(avatar = imageId) }
            }
        }
    }

    // ========================================
    //   feature descriptions
    // ========================================
    private fun showPhotoDescription(options: Options) {
        // Both tooltips share one child, so a tooltip already open blocks the other. Only the
        // photo tooltip sets a background color.
        if (!childFeatureDescription.isBound) {
            childFeatureDescription.bind(Input(
                tag = FEATURE_DESCRIPTION_PHOTO_TAG,
                options = options,
                title = ImmutableStringArgs.EMPTY,
                description = ImmutableStringArgs(R.string.ui_featureTooltip_profile_photo),
                backgroundColor = AppColor.secondaryColorOfTheme))
        }
    }

    private fun showAdditionalInfoDescription(options: Options) {
        if (!childFeatureDescription.isBound) {
            childFeatureDescription.bind(Input(
                tag = FEATURE_DESCRIPTION_ADD_INFO_TAG,
                options = options,
                title = ImmutableStringArgs.EMPTY,
                description = ImmutableStringArgs(R.string.ui_featureTooltip_profile_addInfo)))
        }
    }

    private fun updateFeatureDescriptionShowing() {
        // The state is read once, before the model update, and passed into
        // updateFeatureDescription.
        val currentState = chanFeatureDescriptionState.value

        chanViewModel.update { vm -> updateFeatureDescription(currentState, this, vm) }
    }

    private fun onFeatureDescriptionShowed(tag: String) {
        // Tags other than the two constants are ignored.
        when (tag) {
            FEATURE_DESCRIPTION_PHOTO_TAG -> photoDescriptionShowed()
            FEATURE_DESCRIPTION_ADD_INFO_TAG -> additionalInfoDescriptionShowed()
        }
    }

    private fun photoDescriptionShowed() {
        // Marking the photo tooltip as shown goes first, so the check below reads the updated
        // state.
        chanFeatureDescriptionState.update {
            it.copy(profile = it.profile.copy(photoTooltipShowed = true))
        }
        // The photo tooltip is turned off, and the add info tooltip is recomputed now that the
        // photo one is marked as shown.
        chanViewModel.update { vm ->
            val canShowAdditionalInfo = chanFeatureDescriptionState.value.profile.canShowAdditionalInfoTooltip(
                featureDescriptionEnabling,
                profileAddInfo != null,
                chanUser.value)
            vm.copy(
                featureDescription = vm.featureDescription.copy(
                    canShowPhoto = false,
                    canShowAdditionalInfo = canShowAdditionalInfo))
        }
    }

    private fun additionalInfoDescriptionShowed() {
        // Records that the add info tooltip was shown and hides it in the model; the photo flag is
        // left alone.
        chanFeatureDescriptionState.update {
            it.copy(profile = it.profile.copy(additionalInfoTooltipShowed = true))
        }
        chanViewModel.update { vm ->
            vm.copy(featureDescription = vm.featureDescription.copy(canShowAdditionalInfo = false))
        }
    }

    // ========================================
    //   Delete account
    // ========================================
    private fun askDeleteAccount() {
        // Has no isBound guard, unlike the alert prompts.
        childDeleteAccount.bind(Unit)
    }

    // ================================================
    //
    //
    //   Children outputs
    //
    //
    // ================================================

    fun onConfirmPhoneOut(out: ConfirmPhoneOut) {
        // Closes the confirmation and also the phone editor that onUpdateFieldOut kept open. A
        // null user leaves chanUser alone; otherwise only the phone is copied.
        childConfirmPhone.unbind()
        childUpdateField.unbind()
        out.user?.let { user ->
            chanUser.update { it.copy(phone = user.phone) }
        }
    }

    fun onCustomAlertOut(out: CustomAlertOut) {
        // The alert is unbound before any action runs; an action id matching no constant only
        // closes it.
        childCustomAlert.unbind()

        when (out.actionId) {
            CUSTOM_ALERT_ACTION_DETACH_FACEBOOK -> {
                detachFacebook()
            }
            CUSTOM_ALERT_ACTION_DETACH_GOOGLE -> {
                detachGoogle()
            }
            CUSTOM_ALERT_ACTION_LOGOUT -> {
                logout()
            }
        }
    }

    fun onDeleteAccountOut(out: DeleteAccountEvent) {
        childDeleteAccount.unbind()
        // The screen result is sent only when the account was actually deleted; otherwise the
        // dialog just closes.
        if (out.accountDeleted) {
            chanOut.update { TripOrderOut(null) }
        }
    }

    fun onFeatureDescriptionOut(out: Output) {
        // The returned tag says which tooltip was shown, so the matching flag is saved.
        childFeatureDescription.unbind()

        onFeatureDescriptionShowed(out.tag)
    }

    fun onLoyaltyProgram(out: Unit) {
        childLoyaltyProgram.unbind()
    }

    fun onProfileAddInfoOut(out: ProfileAddInfoOutput) {
        childProfileAddInfo.unbind()

        // Goes through the setter, so a non-null result refreshes the model flags and tooltip
        // visibility.
        profileAddInfo = out.profileAddInfo
    }

    fun onRatingInfoAlertOut(out: Unit) {
        childRatingInfoAlert.unbind()
    }

    fun onTripsOut(out: OutItem) {
        childTrips.unbind()
        // A null order only closes the trips child; a picked order is passed out through chanOut.
        out.order?.let { order ->
            chanOut.update { TripOrderOut(order) }
        }
    }

    fun onUpdateEmailFieldOut(out: EditEmailFieldOutput) {
        childUpdateEmailField.unbind()
        // A null email only closes the editor.
        out.email?.let { changeEmail(it) }
    }

    fun onUpdateFieldOut(out: FieldUpdateOut) {
        // For email and name the request starts and the editor closes straight away, so a failed
        // request does not reopen it; other field types close with no request.
        when (val newField = out.updatedField) {
            is EmailField -> {
                changeEmail(newField.email)
                childUpdateField.unbind()
            }
            is TextInputField -> {
                changeName(newField.value)
                childUpdateField.unbind()
            }
            is PhoneField -> {
                // the field stays open until the confirmation code is entered
                confirmPhoneNumber(newField.phone)
            }
            else -> {
                childUpdateField.unbind()
            }
        }
    }

    fun onUserUpdate(user: User, oldUser: User) {
        // Once the current email is confirmed, the held previous address is cleared and the model
        // shows the user's own email.
        if (user.email.isNotEmpty() && user.emailConfirmed) {
            chanPrevConfirmedEmail.update { "" }
        }

        // Every user change is copied into the model, before the two checks below.
        setUserDataToVIewModel(user)

        // Only an avatar change can alter photo tooltip eligibility here, so other changes skip
        // the recompute.
        if (user.avatar != oldUser.avatar) {
            updateFeatureDescriptionShowing()
        }

        // Client settings are fetched again only when the authorized state flips.
        if (user.isAuthorized() != oldUser.isAuthorized()) {
            setupShowingByClientSettings()
        }
    }

    /**
     * Routes each view event to a prompt, an editor or a request; events that match no branch are
     * ignored.
     */
    fun onViewAction(action: AppEvent) {
        when (action) {
            is UserProfileAction.Back -> onBack()
            is OnPhotoSelected -> sendImage(action.imagePath)
            is UserProfileAction.NameClick -> startUpdateName()
            is UserProfileAction.EditPhone -> startUpdatePhone()
            is UserProfileAction.EditEmail, UserProfileAction.AddEmail -> startUpdateEmail()
            is UserProfileAction.UnlinkFacebook -> askDetachFacebook()
            is OnFacebook -> attachFacebook(action.facebookOut)
            is UserProfileAction.SignOut -> askLogout()
            is UserProfileAction.DeleteAccount -> askDeleteAccount()
            is UserProfileAction.UnlinkGoogle -> askDetachGoogle()
            is OnGoogle -> attachGoogle(action.account)
            is UserProfileAction.AddInfoClick -> {
                // The add info editor opens only after profileAddInfo has loaded.
                val info = profileAddInfo
                if (info != null) {
                    childProfileAddInfo.bind(ProfileAddInfoInput(info))
                }
            }
            is UserProfileAction.RidesClick -> childTrips.bind(Unit)
            is UserProfileAction.ToggleNoMusic ->
                updateProfileAddInfo(ProfileAddInfo.Field.NO_MUSIC, !chanViewModel.value.noMusic)
            is UserProfileAction.ToggleSilentDriver ->
                updateProfileAddInfo(ProfileAddInfo.Field.SILENT_DRIVER, !chanViewModel.value.silentDriver)
            // The toggle branches above invert the model's current flag; see updateProfileAddInfo
            // for the optimistic update.
            UserProfileAction.ResendEmailConfirmation -> resendConfirmEmailLink()
            is ShowPhotoDescription -> showPhotoDescription(action.options)
            is ShowAdditionalInfoDescription -> showAdditionalInfoDescription(action.options)
            // The analytics event is logged before the loyalty child is bound with origin
            // "profile".
            UserProfileAction.LoyaltyBalanceClick -> {
                AnalyticsTracker.logEvent("profile_balance_bonus_click")
                childLoyaltyProgram.bind(AnalyticsOrigin("profile"))
            }
            // The rating alert shows the user's current rating.
            UserProfileAction.RatingClick -> {
                childRatingInfoAlert.bind(RatingInput(chanUser.value.rating))
            }
        }
    }

    companion object {
        /**
         * The three ids are distinct; onCustomAlertOut matches on them to pick detach Facebook,
         * detach Google or logout.
         */
        private const val CUSTOM_ALERT_ACTION_DETACH_FACEBOOK = 1
        private const val CUSTOM_ALERT_ACTION_DETACH_GOOGLE = 2
        private const val CUSTOM_ALERT_ACTION_LOGOUT = 3

        /**
         * Sent as the tooltip tag and returned by the child in Output.tag;
         * onFeatureDescriptionShowed matches on them.
         */
        private const val FEATURE_DESCRIPTION_PHOTO_TAG = "photo_description"
        private const val FEATURE_DESCRIPTION_ADD_INFO_TAG = "additional_info_description"

        /** The model with the toggled field applied while its request runs. */
        fun updateProfileAddInfoState(field: ProfileAddInfo.Field, newValue: Boolean, vm: ProfileState): ProfileState =
            vm.copy(
                inProgress = true,
                noMusic = if (field == ProfileAddInfo.Field.NO_MUSIC) newValue else vm.noMusic,
                silentDriver = if (field == ProfileAddInfo.Field.SILENT_DRIVER) newValue else vm.silentDriver
            )

        /** The stored add info's flags in the model, as [app.loyalty.ui.LoyaltyActionHandler] applies them. */
        @JvmStatic
        fun setProfileAddInfoState(info: ProfileAddInfo, state: ProfileState): ProfileState =
            state.copy(
                addInfoAvailable = true,
                noMusic = info.noMusic ?: false,
                silentDriver = info.silentDriver ?: false
            )

        /** Whether the loyalty program shows, as [app.menu.SettingsHandler] applies the client settings. */
        @JvmStatic
        fun setupShowingClientLoyaltyState(settings: ClientSettings, state: ProfileState): ProfileState =
            state.copy(loyaltyProgramEnabled = settings.isAvailableClientLoyalty)

        /**
         * Empty strings become null for avatar, name, email and the social names. A non-empty
         * avatar id is turned into a URL with ImageRequest. The email shown prefers a non-empty
         * chanPrevConfirmedEmail over the user's own, e.g. prev "a@x" with user "b@y" shows a@x.
         */
        fun updateUserState(user: User, component: UserProfileComponent, vm: ProfileState): ProfileState =
            vm.copy(
                rating = user.rating,
                rides = user.orderCount,
                bonuses = user.bonuses,
                avatar = user.avatar
                    .takeIf { it.isNotEmpty() }
                    ?.let { ImageRequest(it).url },
                name = user.name.takeIf { it.isNotEmpty() },
                phone = user.phone.let { it.fullNumber(true) },
                email = component.chanPrevConfirmedEmail.value.let { it.takeIf { it.isNotEmpty() } }
                    ?: user.email.takeIf { it.isNotEmpty() },
                emailConfirmed = user.emailConfirmed,
                facebookName = user.socialAccounts.facebookName.takeIf { it.isNotEmpty() },
                googleName = user.socialAccounts.googleName.takeIf { it.isNotEmpty() }
            )

        /**
         * Both tooltip flags come from the stored profile tooltip state, the remote config
         * enabling, the current user and, for add info, whether profileAddInfo has loaded. The
         * component is passed in to read those private fields.
         */
        fun updateFeatureDescription(currentState: FeatureDescriptionState, component: UserProfileComponent, vm: ProfileState): ProfileState =
            vm.copy(featureDescription = currentState.profile.run {
                FeatureDescription(
                    canShowPhotoTooltip(component.featureDescriptionEnabling, component.chanUser.value),
                    canShowAdditionalInfoTooltip(
                        component.featureDescriptionEnabling,
                        component.profileAddInfo != null,
                        component.chanUser.value))
            })
    }
}

/*
 * Assembles the user profile screen in three steps. createComponent builds a UserProfileComponent
 * and connects its shared channels, its child feature binders and its request executors.
 * createView builds a UserProfileView and links it to that component through the view-model,
 * view-action and component-action channels. registerDefaults seeds the screen's own channels and
 * the child output channels with starting values. Child outputs, view events and activity results
 * come back through ProfileOutFunctionRef objects tagged with an index, user changes come through
 * UserUpdateReference, and the component holds every binder, executor and outbound channel created
 * here.
 */
package app.profile

import android.content.Context
import android.view.View
import app.mvi.StateNode
import app.profile.addinfo.ProfileAddInfoInput
import customalert.ViewModelBuilder
import editemail.EditEmailFieldInput
import app.rating.model.RatingInput
import app.compose.layout.UpdateTextFieldInput
import app.mvi.ViewFactory
import app.mvi.ViewLifecycleAdapter
import app.loyalty.ui.LoyaltyProgramFeature
import app.trips.ui.TripsFeature
import app.trips.ui.OutItem
import app.profile.addinfo.ProfileAddInfoFeature
import app.profile.addinfo.ProfileAddInfoOutput
import app.profile.addinfo.ProfileAddInfoView
import app.compose.shapes.FeatureDescriptionFactory
import app.compose.shapes.Output
import app.rating.model.RatingInfoAlertDialog
import app.rating.model.RatingInfoAlertFeature
import app.core3.ActionKeys
import auth.ConfirmPhoneFeature
import auth.ConfirmPhoneChanging
import auth.ConfirmPhoneOut
import customalert.CustomAlertFactory
import customalert.Out
import editemail.EditEmailFieldFactory
import editemail.EditEmailFieldOutput
import editemail.EditEmailFieldView2
import account.delete.DeleteAccountScreen
import account.delete.DeleteAccountEvent
import account.delete.DeleteAccountView
import app.compose.layout.UpdateTextFieldFactory
import app.compose.layout.FieldUpdateOut
import ua.com.soltetec.api.account.LogoutRequest
import ua.com.soltetec.api.account.settings.ChangeEmailRequest
import ua.com.soltetec.api.account.settings.ChangePhoneRequest
import ua.com.soltetec.api.account.settings.ResendConfirmEmailRequest
import ua.com.soltetec.api.account.settings.UpdateAvatarRequest
import ua.com.soltetec.api.account.settings.UpdateNameRequest
import ua.com.soltetec.api.account.settings.addinfo.GetProfileAddInfo
import ua.com.soltetec.api.account.settings.addinfo.SetProfileAddInfo
import ua.com.soltetec.api.account.settings.facebook.AttachFacebookRequest
import ua.com.soltetec.api.account.settings.facebook.DetachFacebookRequest
import ua.com.soltetec.api.account.settings.google.AttachGoogleRequest
import ua.com.soltetec.api.account.settings.google.DetachGoogleRequest
import ua.com.soltetec.api.image.SendImageRequest
import ua.com.soltetec.client.R
import ua.com.soltetec.components.menu.profile.UserProfileComponent
import ua.com.soltetec.models.ProfileAddInfo
import app.clientsettings.ClientSettingsService
import kotlin.reflect.KClass

/**
 * The KClass is handed unchanged to ViewFactory. The input type is Any? only because
 * createComponent requires it to be Unit.
 */
public class UserProfileFactory(kc: KClass<*>) : ViewFactory<Any?>(kc) {

    /**
     * Order matters only in that every field is set before the component is returned. Nothing here
     * reads a field it has just set.
     */
    override fun createComponent(scope: StateNode, input: Any?): ViewLifecycleAdapter {
        // The cast throws ClassCastException for any input other than Unit. The value itself is
        // not used.
        val unused = input as Unit
        
        val component = UserProfileComponent()
        
        // Unlike the child output channels below, this channel gets null in place of a listener.
        component.chanOut = scope.bindChannel(outKey, null)
        // observeChannel hands the previous and current User to UserUpdateReference, which
        // forwards both to component.onUserUpdate.
        component.chanUser = scope.observeChannel("STATIC_PREFIX_ROOT_BUILDER_chan_user", UserUpdateReference(component))
        component.chanToast = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_toast", null)
        // This and the other STATIC_PREFIX_ literals must match the strings bound by the root and
        // sibling screens exactly, because no shared constant ties them together.
        component.chanPrevConfirmedEmail = scope.bindChannel("STATIC_PREFIX_UserProfileComponent_old_email", null)
        component.chanUnauthorized = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_unauthorized", null)
        component.chanMainActions = scope.bindChannel(ActionKeys.mainActions, null)
        component.stateCityList = scope.bindChannel(ActionKeys.cityList, null)
        component.chanFeatureDescriptionState = scope.bindChannel(ActionKeys.featureDescriptionState, null)
        component.stateLoyaltyProgramInfo = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_chan_loyalty_program_info", null)
        
        // Every child follows the same three steps: create the binder, store it on the component,
        // then bind the child's output key to a listener. Across this factory each
        // ProfileOutFunctionRef gets a different index (0–12).
        val profileAddInfoFeature = scope.createBinder<ProfileAddInfoInput>(ProfileAddInfoFeature(ProfileAddInfoView::class))
        component.childProfileAddInfo = profileAddInfoFeature
        // Indices are not allocated in source order. This child gets 2, while loyalty below gets 0
        // and the rating alert gets 1.
        scope.bindChannel(ProfileAddInfoFeature.outKey, ProfileOutFunctionRef(component, 2))
        
        val updateTextFieldChild = scope.createBinder<UpdateTextFieldInput>(UpdateTextFieldFactory())
        component.childUpdateField = updateTextFieldChild
        scope.bindChannel(UpdateTextFieldFactory.outKey, ProfileOutFunctionRef(component, 3))
        
        val editEmailFieldFeature = scope.createBinder<EditEmailFieldInput>(EditEmailFieldFactory(EditEmailFieldView2::class))
        component.childUpdateEmailField = editEmailFieldFeature
        scope.bindChannel(EditEmailFieldFactory.outKey, ProfileOutFunctionRef(component, 4))
        
        val deleteAccountScreen = scope.createBinder(DeleteAccountScreen(DeleteAccountView::class))
        component.childDeleteAccount = deleteAccountScreen
        scope.bindChannel(DeleteAccountScreen.outKey, ProfileOutFunctionRef(component, 5))
        
        val confirmPhoneFeature = scope.createBinder<ConfirmPhoneChanging>(ConfirmPhoneFeature())
        component.childConfirmPhone = confirmPhoneFeature
        // The confirm-phone child is bound on closeKey, not outKey. registerDefaults seeds that
        // same closeKey with ConfirmPhoneOut(null).
        scope.bindChannel(ConfirmPhoneFeature.closeKey, ProfileOutFunctionRef(component, 6))
        
        val customAlertFactory = scope.createBinder<ViewModelBuilder>(CustomAlertFactory(UserProfileComponent::class.java.name))
        component.childCustomAlert = customAlertFactory
        // Custom alert output goes straight to onCustomAlertOut.
        scope.bindChannel<Out>(CustomAlertFactory.outKey) { component.onCustomAlertOut(it) }
        
        val tripsFeature = scope.createBinder(TripsFeature(TripsFeature.OUT_KEY))
        component.childTrips = tripsFeature
        scope.bindChannel(TripsFeature.OUT_KEY, ProfileOutFunctionRef(component, 7))
        
        val featureDescriptionFactory = scope.createBinder(FeatureDescriptionFactory(R.id.pnlContent))
        component.childFeatureDescription = featureDescriptionFactory
        scope.bindChannel(FeatureDescriptionFactory.outKey, ProfileOutFunctionRef(component, 8))
        
        val loyaltyProgramFeature = scope.createBinder(LoyaltyProgramFeature())
        component.childLoyaltyProgram = loyaltyProgramFeature
        scope.bindChannel(LoyaltyProgramFeature.outKey, ProfileOutFunctionRef(component, 0))
        
        val ratingInfoAlertFeature = scope.createBinder<RatingInput>(RatingInfoAlertFeature(RatingInfoAlertDialog::class))
        component.childRatingInfoAlert = ratingInfoAlertFeature
        // This key is a bare string literal. It must match the literal seeded in registerDefaults
        // character for character.
        scope.bindChannel("RatingInfoAlert_Out", ProfileOutFunctionRef(component, 1))
        
        // Each request is wrapped by scope.wrapExecutor and stored on a matching async field of
        // the component. The thirteen blocks below do not depend on each other's order.
        val logoutAction = scope.wrapExecutor(LogoutRequest())
        component.asyncLogout = logoutAction
        
        val sendImageAction = scope.wrapExecutor(SendImageRequest())
        component.asyncSendImage = sendImageAction
        
        val attachFacebookAction = scope.wrapExecutor(AttachFacebookRequest())
        component.asyncAttachFacebook = attachFacebookAction
        
        val detachFacebookAction = scope.wrapExecutor(DetachFacebookRequest())
        component.asyncDetachFacebook = detachFacebookAction
        
        val attachGoogleAction = scope.wrapExecutor(AttachGoogleRequest())
        component.asyncAttachGoogle = attachGoogleAction
        
        val detachGoogleAction = scope.wrapExecutor(DetachGoogleRequest())
        component.asyncDetachGoogle = detachGoogleAction
        
        val changeNameAction = scope.wrapExecutor(UpdateNameRequest())
        component.asyncChangeName = changeNameAction
        
        val changeEmailAction = scope.wrapExecutor(ChangeEmailRequest())
        component.asyncChangeEmail = changeEmailAction
        
        val changePhoneAction = scope.wrapExecutor(ChangePhoneRequest())
        component.asyncChangePhone = changePhoneAction
        
        val updateAvatarAction = scope.wrapExecutor(UpdateAvatarRequest())
        component.asyncUpdateAvatar = updateAvatarAction
        
        val getProfileAddInfoAction = scope.wrapExecutor(GetProfileAddInfo())
        component.asyncGetProfileAddInfo = getProfileAddInfoAction
        
        val setProfileAddInfoAction = scope.wrapExecutor(SetProfileAddInfo())
        component.asyncSetProfileAddInfo = setProfileAddInfoAction
        
        val resendConfirmEmailAction = scope.wrapExecutor(ResendConfirmEmailRequest())
        component.asyncResendConfirmEmail = resendConfirmEmailAction
        
        // The result of getService is cast, so this throws if the scope returns something other
        // than a ClientSettingsService.
        val settingsService = scope.getService(ClientSettingsService::class) as ClientSettingsService
        component.clientSettingsService = settingsService
        
        return component
    }

    /**
     * The component is cast back to UserProfileComponent, so this must receive the object that
     * createComponent returned.
     */
    override fun createView(scope: StateNode, component: ViewLifecycleAdapter, context: Context): View {
        val component = component as UserProfileComponent
        val view = UserProfileView(context)
        
        // The listener for view actions is the component (index 9), and the binding is stored on
        // the view. So the view holds the channel that the component listens to.
        val viewActionBinding = scope.bindChannel<Any>(viewActionKey, ProfileOutFunctionRef(component, 9))
        view.chanViewAction = viewActionBinding
        
        // Here the direction is reversed: the view listens (index 10) and the component holds the
        // binding, which lets the component push ProfileState into the view.
        val viewModelBinding = scope.bindChannel<ProfileState>(viewModelKey, ProfileOutFunctionRef(view, 10))
        component.chanViewModel = viewModelBinding
        
        // Component actions also go to the view (index 11), through a binding stored on the
        // component.
        val componentActionBinding = scope.bindChannel<UserProfileComponentAction>(componentActionKey, ProfileOutFunctionRef(view, 11))
        component.chanComponentAction = componentActionBinding
        
        // Activity results go to the view at index 12. The binding is not kept by either side.
        scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_onActivityResult", ProfileOutFunctionRef(view, 12))
        
        return view
    }

    /**
     * Gives each channel an initial value, e.g. an empty ProfileState, UserProfileAction.Back, or child outputs
     * carrying null or an empty value. The keys must stay identical to those bound in
     * createComponent and createView.
     */
    override fun registerDefaults(provider: StateNode, scope: StateNode) {
        // A fresh ProfileState is the first state the view receives before the component pushes
        // any state.
        provider.defineChannel(ProfileState(), viewModelKey)
        provider.defineChannel(UserProfileAction.Back, viewActionKey)
        // The explicit type argument makes this channel's type UserProfileComponentAction, not the
        // narrower type of FacebookDetached. That matches bindChannel<UserProfileComponentAction>
        // in createView.
        provider.defineChannel<UserProfileComponentAction>(UserProfileComponentAction.FacebookDetached, componentActionKey)
        provider.defineChannel(FieldUpdateOut(null), UpdateTextFieldFactory.outKey)
        provider.defineChannel(DeleteAccountEvent(false), DeleteAccountScreen.outKey)
        provider.defineChannel(ConfirmPhoneOut(null), ConfirmPhoneFeature.closeKey)
        // Several children start with null or an empty value here. The custom alert instead starts
        // with a default Out(), and the feature description starts with Output(""), a wrapper
        // around an empty string.
        provider.defineChannel(Out(), CustomAlertFactory.outKey)
        provider.defineChannel(
            ProfileAddInfoOutput(ProfileAddInfo.EMPTY),
            ProfileAddInfoFeature.outKey
        )
        provider.defineChannel(OutItem(null), TripsFeature.OUT_KEY)
        provider.defineChannel(EditEmailFieldOutput(null), EditEmailFieldFactory.outKey)
        provider.defineChannel(Output(""), FeatureDescriptionFactory.outKey)
        // The loyalty and rating-alert outputs carry only Unit, so their listeners learn that
        // something happened but receive no data.
        provider.defineChannel(Unit, LoyaltyProgramFeature.outKey)
        provider.defineChannel(Unit, "RatingInfoAlert_Out")
    }
    
    /**
     * Each key is the factory's fully qualified class name plus a suffix, for example
     * app.profile.UserProfileFactory_view_model. Renaming or moving the class changes all four
     * keys.
     */
    public companion object {
        final val viewModelKey: String =
            UserProfileFactory::class.java.name + "_view_model"
        final val viewActionKey: String =
            UserProfileFactory::class.java.name + "_view_action"
        final val componentActionKey: String =
            UserProfileFactory::class.java.name + "_component_action"
        final val outKey: String =
            UserProfileFactory::class.java.name + "_out"
    }
}

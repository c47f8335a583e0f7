/*
 * Connects the Telegram phone-confirmation component to its view and to shared state through named
 * channels on StateNode scopes. registerDefaults seeds starting values for the view-model,
 * view-action and request-name output channels. createComponent builds the component from a
 * PhoneInfo input and binds its channels, request executors and a child request-name binder.
 * inflateView inflates the layout and links view and component in both directions. The three keys
 * are built from the component's class name plus a suffix.
 */
package phoneconfirm

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.mvi.InflatingViewFactory
import app.mvi.StateNode
import app.mvi.ViewLifecycleAdapter
import app.requestname.RequestNameScreen
import kotlin.reflect.KClass
import ua.com.soltetec.api.account.auth.ProceedRequest
import ua.com.soltetec.api.account.settings.ConfirmPhoneRequest
import ua.com.soltetec.client.R
import ua.com.soltetec.components.auth.confirm.telegram.ConfirmPhoneByTelegramComponent
import ua.com.soltetec.components.auth.confirm.telegram.ConfirmPhoneByTelegramView
import ua.com.soltetec.models.ConfirmationCode
import ua.com.soltetec.models.Phone

class ConfirmPhoneFeature
	(componentType: KClass<*>) :
	InflatingViewFactory<Any>(componentType) {

	companion object {
		@JvmField
		val VIEW_MODEL_KEY = ConfirmPhoneByTelegramComponent::class.java.name + "_onviewmodel"
		@JvmField
		val VIEW_ACTION_KEY = ConfirmPhoneByTelegramComponent::class.java.name + "_view_action"
		@JvmField
		val OUT_KEY = ConfirmPhoneByTelegramComponent::class.java.name + "_out"
	}


	override fun registerDefaults(inputParent: StateNode, scopeParent: StateNode) {
		// Starting view state is an empty phone with no progress, no errors and no bot id.
		inputParent.defineChannel(ConfirmPhoneViewModel(Phone.EMPTY, false, false, false, null), VIEW_MODEL_KEY)
		inputParent.defineChannel(UpdateCodeAction(ConfirmationCode.EMPTY), VIEW_ACTION_KEY)

		// Seeds the request-name output channel with Unit; createComponent binds onRequestNameOut
		// to this same key.
		inputParent.defineChannel(Unit, RequestNameScreen.outKey)
	}

	override fun inflateView(scopeParent: StateNode, component: ViewLifecycleAdapter, layoutInflater: LayoutInflater, container: ViewGroup): View {
		val view = layoutInflater.inflate(R.layout.component_confirm_phone_by_telegram, container, false) as ConfirmPhoneByTelegramView
		// Throws ClassCastException if the adapter is not a ConfirmPhoneByTelegramComponent.
		val comp = (component as ConfirmPhoneByTelegramComponent)

		// View models go from component to view, view actions go from view to component, and the
		// auth feature's confirm button key drives onConfirmPressed.
		comp.chanViewModel = scopeParent.observeChannel(VIEW_MODEL_KEY, view::updateState)
		view.chanViewAction = scopeParent.bindChannel(VIEW_ACTION_KEY, comp::onViewAction)
		scopeParent.bindChannel(auth.ConfirmPhoneFeature.confirmButtonKey, view::onConfirmPressed)

		return view
	}

	override fun createComponent(scopeLocal: StateNode, input: Any): ViewLifecycleAdapter {
		// The input must be a PhoneInfo, for example ConfirmPhoneLogin or ConfirmPhoneAttaching,
		// or the cast throws.
		val component = ConfirmPhoneByTelegramComponent(input as PhoneInfo)

		component.chanViewModel = scopeLocal.bindChannel(VIEW_MODEL_KEY, null)
		component.chanOut = scopeLocal.bindChannel(OUT_KEY, null)

		component.asyncConfirmPhone = scopeLocal.wrapExecutor(ConfirmPhoneRequest())
		component.stateCity = scopeLocal.bindChannel("STATIC_PREFIX_ROOT_BUILDER}_city", null)

		component.asyncProceed = scopeLocal.wrapExecutor(ProceedRequest())
		component.chanUser = scopeLocal.bindChannel("STATIC_PREFIX_ROOT_BUILDER_chan_user", null)
		component.stateFcmToken = scopeLocal.bindChannel("STATIC_PREFIX_ROOT_BUILDER_chan_fcm_token", null)

		// The child request-name screen reports back through its out key, which the next line
		// routes to onRequestNameOut.
		component.childRequestName = scopeLocal.createBinder(RequestNameScreen())
		scopeLocal.bindChannel(RequestNameScreen.outKey, component::onRequestNameOut)

		return component
	}
}

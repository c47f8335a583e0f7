/*
 * Builds the support-choice screen. registerDefaults gives initial values to the view-action,
 * view-model, command and child-output channels. createComponent makes a ChoiceSupportComponent
 * that reads shared root channels and owns two child binders. inflateView needs that component,
 * because it links the component and the view through channels. Every channel callback is a
 * ChoiceSupportFunction whose index picks the handler: 0 and 1 handle child output, 2 handles view
 * actions, and 3 and 4 act on the view.
 */
package app.ui.support

import android.view.LayoutInflater
import android.view.ViewGroup
import app.mvi.InflatingViewFactory
import app.mvi.StateNode
import app.mvi.ViewLifecycleAdapter
import app.helpdesk.chat.HelpdeskChatModule
import app.helpdesk.chat.HelpdeskChatOut
import teltarix.TeltaRixBuilder
import ua.com.soltetec.client.R
import ua.com.soltetec.components.menu.support.choice.ChoiceSupportComponent
import ua.com.soltetec.components.menu.support.choice.ChoiceSupportView

internal class ChoiceSupportBuilder : InflatingViewFactory<Unit>(ChoiceSupportView::class) {

  companion object {
    /**
     * Each key is prefixed with the builder's fully qualified class name, so it differs from keys
     * built the same way in other builders.
     */
    val viewActionKey   : String = "${ChoiceSupportBuilder::class.java.name}_view_action"
    val viewStateKey    : String = "${ChoiceSupportBuilder::class.java.name}_view_model"
    val commandKey      : String = "${ChoiceSupportBuilder::class.java.name}_component_action"
    val chanOutKey      : String = "${ChoiceSupportBuilder::class.java.name}_out"
  }

  override fun registerDefaults(provider: StateNode, scope: StateNode) {
    provider.defineChannel(SupportChoice.BACK, viewActionKey)
    // Starting values: a BACK action, an all-false view model and a SendEmailAction with empty
    // fields.
    provider.defineChannel(SupportViewModel(false, false, false), viewStateKey)
    provider.defineChannel(SendEmailAction("", "", ""), commandKey)
    // The child output defaults have the types that invoke0 (Unit) and invoke1 (HelpdeskChatOut)
    // cast to.
    provider.defineChannel(Unit, TeltaRixBuilder.outKey)
    provider.defineChannel(HelpdeskChatOut,
      HelpdeskChatModule.outKey
    )
  }

  override fun createComponent(scope: StateNode, input: Unit): ViewLifecycleAdapter {
    val component = ChoiceSupportComponent()

    // These channels are bound with a null callback, unlike the child outputs below, which pass a
    // ChoiceSupportFunction.
    component.chanOut               = scope.bindChannel(chanOutKey, null)
    component.stateSupportInfo      = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_chan_support_info", null)
    component.stateUser             = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_chan_user", null)
    component.stateMessagingToken   = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_chan_fcm_token", null)

    component.childTeltaRix      = scope.createBinder(TeltaRixBuilder())
    // Index 0 routes this child's Unit output to onTeltaRixChildOut.
    scope.bindChannel(TeltaRixBuilder.outKey,
                      ChoiceSupportFunction(component, 0))

    component.childHelpdeskChat     = scope.createBinder(HelpdeskChatModule())
    // Index 1 routes HelpdeskChatOut values to onHelpdeskChatChildOut.
    scope.bindChannel(HelpdeskChatModule.outKey,
                      ChoiceSupportFunction(component, index = 1))

    return  component
  }

  override fun inflateView(
    scope: StateNode,
    component: ViewLifecycleAdapter,
    inflater: LayoutInflater,
    container: ViewGroup
  ): ChoiceSupportView {

    // This cast throws if the layout's root is not a ChoiceSupportView.
    val v = inflater.inflate(R.layout.component_choice_support, container, false) as ChoiceSupportView
    (component as ChoiceSupportComponent).apply {
      // The view's actions go to the component (index 2), while models and commands go back to the
      // view for rendering (3) and execution (4).
      v.chanViewAction        = scope.bindChannel(viewActionKey,
                                                  ChoiceSupportFunction(this, 2)
      )
      chanViewModel           = scope.bindChannel(key = viewStateKey,
                                                  ChoiceSupportFunction(v, 3)
      )
      chanComponentAction     = scope.bindChannel(key = commandKey,
                                                  ChoiceSupportFunction(v, 4)
      )
    }
    return v
  }

}

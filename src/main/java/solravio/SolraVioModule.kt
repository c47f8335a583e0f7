/*
 * Builds the social promo screen: createComponent makes a SocialComponent bound to output and
 * shared state channels, registerDefaults seeds the view-action and view-model channels, and
 * inflateView inflates a SocialView and links it to that component. inflateView needs the
 * component made by createComponent, since it casts it to SocialComponent. Channel names are
 * prefixed with this class's full name, keeping them apart from other modules' channels.
 */
package solravio

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.mvi.InflatingViewFactory
import app.mvi.StateNode
import app.mvi.ViewLifecycleAdapter
import app.orders.alerts.LocationPermissionHelper
import app.session2.SocialLink
import social.BackClickListener
import social.SocialFormAction
import kotlin.reflect.KClass
import ua.com.soltetec.client.R
import ua.com.soltetec.components.promo.social.SocialComponent
import ua.com.soltetec.components.promo.social.SocialView

class SolraVioModule(kc: KClass<*>) : InflatingViewFactory<Any?>(kc) {
  companion object {
    @JvmField
    val componentKey = LocationPermissionHelper(3, 0)

    @JvmField
    val viewActionChannel = "${SolraVioModule::class.java.name}_view_action"
    @JvmField
    val viewModelChannel = "${SolraVioModule::class.java.name}_view_model"
    @JvmField
    val outChannel = "${SolraVioModule::class.java.name}_out"
  }

  override fun createComponent(scope: StateNode, input: Any?): ViewLifecycleAdapter =
    SocialComponent().apply {
      chanOut = scope.bindChannel(outChannel, null)
      stateCitySelection = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER}_city", null)
      stateSupportInfo = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_chan_support_info", null)
    }

  override fun registerDefaults(provider: StateNode, scope: StateNode) {
    provider.defineChannel<SocialFormAction>(BackClickListener, viewActionChannel)
    // Until the component publishes, the view-model channel holds empty Facebook and Instagram
    // links, and the action channel starts with BackClickListener.
    provider.defineChannel(PagesViewModel(SocialLink.EMPTY, SocialLink.EMPTY), viewModelChannel)
  }

  override fun inflateView(
    scope: StateNode,
    component: ViewLifecycleAdapter,
    inflater: LayoutInflater,
    container: ViewGroup
  ): View {
    // The view is inflated unattached, leaving the container to the caller; the layout root must
    // be a SocialView or the cast throws.
    val super_view = inflater.inflate(R.layout.component_social, container, false) as SocialView
    val targetComponent = component as SocialComponent

    // The wiring crosses over: view actions reach component.onViewAction (kind 0), and component
    // view models reach view.bindViewModel (kind 1).
    super_view.chanViewAction = scope.bindChannel(viewActionChannel, SocialBindingRef(component, 0))
    targetComponent.chanViewModel =
      scope.bindChannel(viewModelChannel, SocialBindingRef(super_view, 1))

    return super_view
  }
}

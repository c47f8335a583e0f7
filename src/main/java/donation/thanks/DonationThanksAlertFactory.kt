/*
 * Builds the donation thanks alert as a component and an inflated view linked by two keyed
 * channels. View actions flow from the view to the component, and view models flow from the
 * component to the view. The component also gets a support-info channel and an output channel,
 * neither of which has a receiver bound here. registerDefaults seeds both keyed channels with
 * starting values. inflateView needs the component built by createComponent, because it casts that
 * adapter to the component type.
 */
package donation.thanks

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.mvi.InflatingViewFactory
import app.mvi.StateNode
import app.mvi.ViewLifecycleAdapter
import app.session2.SocialLink
import kotlin.reflect.KClass
import ua.com.soltetec.client.R
import ua.com.soltetec.components.donation.alert.thanks.DonationThanksAlertComponent
import ua.com.soltetec.components.donation.alert.thanks.DonationThanksAlertView

class DonationThanksAlertFactory(
    kc: KClass<*>
) : InflatingViewFactory<Any>(kc) {

    companion object {
        /**
         * Each key is this class's full name plus a suffix, which keeps it apart from keys built
         * the same way by other factories.
         */
        private val viewActionsKey = DonationThanksAlertFactory::class.java.name + "_view_actions"
        private val viewModelKey = DonationThanksAlertFactory::class.java.name + "_view_model"
        internal val outKey = DonationThanksAlertFactory::class.java.name + "_out"
    }

    override fun createComponent(scope: StateNode, input: Any): ViewLifecycleAdapter {
        val comp = DonationThanksAlertComponent()
        // The support-info channel uses a fixed shared key rather than one derived from this
        // class.
        comp.chanSupportInfo = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_chan_support_info", null)
        comp.chanOut = scope.bindChannel(outKey, null)
        return comp
    }

    override fun registerDefaults(
        provider: StateNode,
        scope: StateNode
    ) {
        provider.defineChannel(DonationThanksAction.DEFAULT, viewActionsKey)
        provider.defineChannel(DonationThanksAlertViewModel(SocialLink.EMPTY, SocialLink.EMPTY), viewModelKey)
    }

    override fun inflateView(
        scope: StateNode,
        component: ViewLifecycleAdapter,
        inflater: LayoutInflater,
        container: ViewGroup
    ): View {
        val view = inflater.inflate(
            R.layout.component_donation_thanks_alert,
            container,
            false
        ) as DonationThanksAlertView
        val comp = component as DonationThanksAlertComponent
        // Adapter kind 0 forwards view actions to the component, and kind 1 on the next line
        // forwards view models to the view's render method.
        view.chanViewAction = scope.bindChannel(viewActionsKey, DonationThanksAlertRefAdapter(comp, 0))
        comp.chanViewModel = scope.bindChannel(viewModelKey, DonationThanksAlertRefAdapter(view, 1))
        return view
    }
}

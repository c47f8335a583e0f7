/*
 * Builds the volunteer info alert through the InflatingViewFactory hooks. registerDefaults seeds
 * the model channel with VolunteerInfoState(false) and the action channel with
 * VolunteerInfoChoice.primary. createComponent binds the component's output and show-again
 * channels. inflateView binds the model to the view and the view's actions to the component, all
 * under the companion's keys.
 */
package app.volunteer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.core3.ActionKeys
import app.mvi.InflatingViewFactory
import app.mvi.StateNode
import app.mvi.ViewLifecycleAdapter
import kotlin.reflect.KClass
import ua.com.soltetec.client.R
import ua.com.soltetec.components.orders.create.tariffs.info.volunteer.VolunteerInfoAlertComponent
import ua.com.soltetec.components.orders.create.tariffs.info.volunteer.VolunteerInfoAlertView

class VolunteerInfoAlertFeature(kc: KClass<*>) : InflatingViewFactory<Unit>(kc) {

    companion object {
        private val name = VolunteerInfoAlertFeature::class.java.name
        /**
         * Each key is the JVM class name plus a suffix, e.g.
         * app.volunteer.VolunteerInfoAlertFeature_view_action, so the three keys differ only after
         * the name.
         */
        val actionKey = "${name}_view_action"
        val modelKey = "${name}_view_model"
        val outKey = "${name}_out"
    }

    override fun createComponent(
        scope: StateNode,
        input: Unit
    ): ViewLifecycleAdapter = VolunteerInfoAlertComponent().apply {
        chanOut = scope.bindChannel(outKey, null)
        chanShowAgainVolunteerInfo = scope.bindChannel(ActionKeys.SHOW_AGAIN_VOLUNTEER_INFO, null)
    }

    override fun registerDefaults(
        provider: StateNode,
        scope: StateNode
    ) {

        provider.defineChannel(
            VolunteerInfoState(false),
            modelKey
        )

        provider.defineChannel(
            VolunteerInfoChoice.primary,
            actionKey
        )
    }

    override fun inflateView(
        scope: StateNode,
        component: ViewLifecycleAdapter,
        inflater: LayoutInflater,
        container: ViewGroup
    ): View = inflater.inflate(
        R.layout.component_volunteer_info_alert,
        container,
        false
    ).let { it as VolunteerInfoAlertView }.apply {

        // The cast lets the block set chanViewModel and pass onViewAction; another adapter type
        // throws ClassCastException here, as does a layout whose root is not a
        // VolunteerInfoAlertView.
        component as VolunteerInfoAlertComponent

        component.chanViewModel = scope.bindChannel(
            modelKey,
            this::bindViewModel
        )

        chanViewAction = scope.bindChannel(
            actionKey,
            component::onViewAction
        )
    }
}

/*
 * Builds the volunteer registration alert by creating its component, inflating its view and
 * linking the two through named channels. registerDefaults defines the view-action channel,
 * createComponent binds the component's output to outKey, and inflateView binds the view's actions
 * to a reference that forwards them into the component. inflateView casts its component argument,
 * so it must receive the instance that createComponent returned.
 */
package app.orders.alerts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kotlin.reflect.KClass
import app.mvi.InflatingViewFactory
import app.mvi.ViewLifecycleAdapter as StateHandler
import app.mvi.StateNode
import ua.com.soltetec.client.R
import ua.com.soltetec.components.orders.create.tariffs.info.volunteer.register.VolunteerRegisterAlertComponent
import ua.com.soltetec.components.orders.create.tariffs.info.volunteer.register.VolunteerRegisterAlertView

class VolunteerRegisterFeature(type: KClass<*>) : InflatingViewFactory<Unit>(type) {

    override fun registerDefaults(provider: StateNode, scope: StateNode) {
        // Registers viewActionKey as a channel carrying VolunteerRegisterViewResult, so the later
        // bind in inflateView finds it defined.
        provider.defineChannel<VolunteerRegisterViewResult>(VolunteerRegisterSecondaryAction, viewActionKey)
    }

    override fun createComponent(scope: StateNode, input: Unit): StateHandler
    {
        val component = VolunteerRegisterAlertComponent()
        // Binds with a null handler, so this side only sends output on outKey and does not listen
        // on it.
        component.chanOut=scope.bindChannel(outKey,null)
        return component
    }

    override fun inflateView(scope: StateNode,component: StateHandler,inflater:LayoutInflater,container:ViewGroup):View
    {
        // attachToRoot is false, so the caller adds the view to the container, and the cast fails
        // if the layout's root is not a VolunteerRegisterAlertView.
        val view = inflater.inflate(R.layout.component_volunteer_register_alert, container, false) as VolunteerRegisterAlertView
        view.chanViewAction = scope.bindChannel(viewActionKey, ViewActionReference(component as VolunteerRegisterAlertComponent))
        return view
    }


    companion object {

        @JvmField
        val defaultType:LocationPermissionHelper = LocationPermissionHelper(0, 0)

        @JvmField
        val viewActionKey:String =VolunteerRegisterFeature::class.java.name+"_view_action"

        @JvmField
        val outKey:String=VolunteerRegisterFeature::class.java.name+"_out"

       }
    }

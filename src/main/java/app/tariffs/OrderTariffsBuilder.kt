/*
 * Builds the tariff selector screen from a TariffsState. registerDefaults seeds the screen's own
 * channels and the output channels of its alert children. When given an OrderTariffsComponent,
 * inflateView connects view and component: back clicks and tariff picks flow from the view to
 * component handlers, and the view model flows back to the view's render. createComponent builds
 * the component from the input state, gives it five child binders and the root's need-to-show
 * flags, and routes each child's output into a component handler.
 */
package app.tariffs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.core3.RootComponentBuilder
import app.mvi.InflatingViewFactory
import app.mvi.StateNode
import app.mvi.ViewLifecycleAdapter

import app.orders.alerts.VolunteerRegisterFeature
import app.orders.alerts.VolunteerRegisterOut
import app.orders.share.AlertPassengersCountBuilder
import app.orders.share.OutEvent
import app.orders.share.PassengersCountNone
import app.volunteer.VolunteerInfoAlertFeature
import obtavia.ObtaViaProvider
import alertlowcost.AlertLowcostProvider

import ua.com.soltetec.client.R
import ua.com.soltetec.components.orders.create.tariffs.OrderTariffsComponent
import ua.com.soltetec.components.orders.create.tariffs.OrderTariffsView
import ua.com.soltetec.components.orders.create.tariffs.info.delivery.ObtaViaView
import ua.com.soltetec.components.orders.create.tariffs.info.lowcost.AlertLowcostView
import ua.com.soltetec.components.orders.create.tariffs.info.volunteer.VolunteerInfoAlertView
import ua.com.soltetec.components.orders.create.tariffs.info.volunteer.register.VolunteerRegisterAlertComponent
import ua.com.soltetec.components.orders.create.tariffs.info.volunteer.register.VolunteerRegisterAlertView
import ua.com.soltetec.components.orders.create.tariffs.passengers.AlertPassengersCountComponent
import ua.com.soltetec.components.orders.create.tariffs.passengers.AlertPassengersCountView

/**
 * View-backed factory whose input TariffsState is passed straight to the OrderTariffsComponent
 * constructor.
 */
class OrderTariffsBuilder : InflatingViewFactory<TariffsState>(OrderTariffsView::class) {

    companion object {
        /**
         * Each key is the fully qualified class name plus a suffix, so it differs from keys built
         * on other class names.
         */
        @JvmField val MODEL_KEY = OrderTariffsBuilder::class.java.name + "_onviewmodel"
        @JvmField val SELECT_TARIFF_KEY = OrderTariffsBuilder::class.java.name + "_onselecttariff"
        @JvmField val BACK_KEY = OrderTariffsBuilder::class.java.name + "_onclickback"
        @JvmField val OUT_KEY = OrderTariffsBuilder::class.java.name + "_onout"
    }

    /**
     * The passengers-count alert starts with an OutEvent wrapping PassengersCountNone, and the
     * volunteer-register alert starts with VolunteerRegisterOut(false).
     */
    override fun registerDefaults(provider: StateNode, scope: StateNode) {
        provider.defineChannel(Unit, BACK_KEY)
        provider.defineChannel(TariffViewModel(), MODEL_KEY)
        provider.defineChannel("", SELECT_TARIFF_KEY)
        provider.defineChannel(Unit, ObtaViaProvider.outChannel)
        provider.defineChannel(Unit, AlertLowcostProvider.outKey)
        provider.defineChannel(Unit, VolunteerInfoAlertFeature.outKey)
        provider.defineChannel(
            VolunteerRegisterOut(false),
            VolunteerRegisterFeature.outKey
        )
        provider.defineChannel(
            OutEvent(PassengersCountNone.instance),
            AlertPassengersCountBuilder.OUT_KEY
        )
    }

    override fun inflateView(
        scope: StateNode,
        component: ViewLifecycleAdapter,
        inflater: LayoutInflater,
        container: ViewGroup
    ): View {
        // The layout's root must be an OrderTariffsView; otherwise the cast throws
        // ClassCastException.
        val view = inflater.inflate(
            R.layout.component_tariffselector,
            container, false
        ) as OrderTariffsView
        // For any other component type, the view is returned with none of the three channels set.
        if (component is OrderTariffsComponent) {
            view.chanBack =
                scope.bindChannel(BACK_KEY, component::onBackButton)
            view.chanSelectTariff =
                scope.bindChannel(SELECT_TARIFF_KEY, component::onTariffSelected)
            // The component stores the model channel, and each value published on it is passed to
            // view.render.
            component.chanModel =
                scope.bindChannel(MODEL_KEY, view::render)
        }
        return view
    }

    override fun createComponent(
        scope: StateNode,
        input: TariffsState
    ): ViewLifecycleAdapter {
        val component =
            OrderTariffsComponent(input)
        // OUT_KEY is bound without a handler; the component keeps the channel as chanOut.
        component.chanOut = scope.bindChannel(OUT_KEY)

        // create children
        component.childAlertCounter =
            scope.createBinder(AlertPassengersCountBuilder(AlertPassengersCountView::class))
        component.childObtaVia =
            scope.createBinder(ObtaViaProvider(ObtaViaView::class))
        component.childAlertLowcost =
            scope.createBinder(AlertLowcostProvider(AlertLowcostView::class))
        component.childVolunteerInfo =
            scope.createBinder(VolunteerInfoAlertFeature(VolunteerInfoAlertView::class))
        component.childVolunteerRegister =
            scope.createBinder(VolunteerRegisterFeature(VolunteerRegisterAlertView::class))
        // Three flags read from RootComponentBuilder keys, so they are shared with any other
        // builder that binds those keys.
        component.chanNeedToShowDelivery =
            scope.bindChannel(RootComponentBuilder.NEED_TO_SHOW_DELIVERY_KEY)
        component.chanNeedToShowLowcost =
            scope.bindChannel(RootComponentBuilder.NEED_TO_SHOW_LOWCOST_KEY)
        component.chanNeedToShowVolunteer =
            scope.bindChannel(RootComponentBuilder.NEED_TO_SHOW_VOLUNTEER_KEY)

        // bindings
        component.chanWebViewSite =
            scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_chan_app_webview")
        // Each child's out key calls one component handler: the passengers alert delivers an
        // OutEvent, the volunteer-register alert a VolunteerRegisterOut, and the rest Unit.
        scope.bindChannel<OutEvent>(AlertPassengersCountBuilder.OUT_KEY) {
            component.onPassengersQtySelected(it)
        }
        scope.bindChannel<Unit>(ObtaViaProvider.outChannel) {
            component.onDeliveryOut(it)
        }
        scope.bindChannel<Unit>(AlertLowcostProvider.outKey) {
            component.onLowcostOut(it)
        }
        scope.bindChannel<Unit>(VolunteerInfoAlertFeature.outKey) {
            component.onVolunteerInfoChildOut(it)
        }
        scope.bindChannel<VolunteerRegisterOut>(
            VolunteerRegisterFeature.outKey
        ) { component.onVolunteerRegisterChildOut(it) }
        return component
    }
}

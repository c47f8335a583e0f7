/*
 * Builds the settings screen on top of a StateNode. createComponent creates the component and
 * binds its channels, child binders and async executors, including channels that feed child
 * outputs back into it. registerDefaults seeds default values for the channels this screen and its
 * children use. createView then creates the view and links it both ways to that same component:
 * actions go up through RESULT_KEY and state comes down through MODEL_KEY.
 */
package app.settings

import android.content.Context
import android.view.View
import kotlin.reflect.KClass

import ua.com.soltetec.api.order.chat.GetOrderChatToggle
import ua.com.soltetec.api.order.chat.SetOrderChatToggle
import ua.com.soltetec.components.menu.settings.SettingsComponent
import ua.com.soltetec.components.menu.settings.language.LanguageView
import ua.com.soltetec.components.menu.settings.theme.ThemeView

import app.mvi.StateNode
import app.mvi.ViewFactory
import app.mvi.ViewLifecycleAdapter
import app.core3.ActionKeys
import alert.AlertComponentFactory
import alert.AlertOut
import cities.CitySelectionEvent
import cities.CitySelectorFeature
import language.LanguageCode
import language.LanguageComponentFactory
import language.LanguageOutput
import settingstheme.ThemeComponentFactory
import settingstheme.ThemeOutput
import app.ui.settings.BlacklistComponentFactory
import app.ui.settings.BlacklistView
import ui.menu.notifications.NotificationSettingsFactory
import ui.menu.notifications.NotificationSettingsView

/**
 * The type parameter is Object?, but createComponent accepts only Unit parameters.
 */
class SettingsFeature(kc: KClass<*>) : ViewFactory<Object?>(kc) {

    override fun createComponent(m: StateNode, params: Object?): ViewLifecycleAdapter {
        // A parameter other than Unit fails here with ClassCastException before anything is bound.
        params as kotlin.Unit

        val component = SettingsComponent()
        // The out, support-info, main-action and city-list channels are bound with no callback.
        // The component only keeps the returned handles.
        component.chanOut = m.bindChannel(OUT_KEY, null)
        // Kinds 0 to 2 route settings, user and city updates into the matching component handlers.
        component.chanSettings = m.bindChannel("STATIC_PREFIX_ROOT_BUILDER_settings", SettingsCallback(component, 0))
        component.stateUser = m.bindChannel("STATIC_PREFIX_ROOT_BUILDER_chan_user", SettingsCallback(component, 1))
        // Each child feature gets its own binder from the node. Their outputs come back through
        // the channels bound below.
        component.childCitySelector = m.createBinder(CitySelectorFeature())
        component.stateSupportInfo = m.bindChannel("STATIC_PREFIX_ROOT_BUILDER_chan_support_info", null)
        component.chanCity = m.bindChannel("STATIC_PREFIX_ROOT_BUILDER}_city", SettingsCallback(component, 2))
        component.chanMainAction = m.bindChannel(ActionKeys.MAIN_ACTION_KEY, null)
        component.stateCityList = m.bindChannel(ActionKeys.CITY_LIST_KEY, null)
        component.childLanguage = m.createBinder(LanguageComponentFactory(LanguageView::class))
        component.childTheme = m.createBinder(ThemeComponentFactory(ThemeView::class))
        component.childBlacklist = m.createBinder(BlacklistComponentFactory(BlacklistView::class))
        component.childNotifications = m.createBinder(NotificationSettingsFactory(NotificationSettingsView::class))
        // Both order-chat toggle calls are wrapped by the node rather than held directly by the
        // component.
        component.asyncGetOrderChatToggle = m.wrapExecutor(GetOrderChatToggle())
        component.asyncSetOrderChatToggle = m.wrapExecutor(SetOrderChatToggle())

        // These bindings subscribe the component to the city, language, blacklist, theme and
        // notification child outputs (kinds 3 to 7). The returned handles are not kept.
        m.bindChannel(CitySelectorFeature.outKey, SettingsCallback(component, 3))
        m.bindChannel(LanguageComponentFactory.outKey, SettingsCallback(component, 4))
        m.bindChannel(BlacklistComponentFactory.KEY_OUT, SettingsCallback(component, 5))
        m.bindChannel(ThemeComponentFactory.outKey, SettingsCallback(component, 6))
        m.bindChannel(NotificationSettingsFactory.out, SettingsCallback(component, 7))

        return component
    }

    /**
     * Gives each key an initial value. Back is the default result, an empty SettingsViewState is
     * the default model, and the blacklist and notification channels start with Unit.
     */
    override fun registerDefaults(provider: StateNode, scope: StateNode) {
        provider.defineChannel(OnBackEvent.INSTANCE, RESULT_KEY)
        provider.defineChannel(SettingsViewState(), MODEL_KEY)
        provider.defineChannel(LanguageOutput(LanguageCode), LanguageComponentFactory.outKey)
        provider.defineChannel(AlertOut(), AlertComponentFactory.dialogOutChannelKey)
        provider.defineChannel(Unit as Object, BlacklistComponentFactory.KEY_OUT)
        provider.defineChannel(ThemeOutput(false, false), ThemeComponentFactory.outKey)
        provider.defineChannel(Unit as Object, NotificationSettingsFactory.out)
        provider.defineChannel(CitySelectionEvent, CitySelectorFeature.outKey)
    }

    /**
     * The adapter is cast to SettingsComponent, so it must be the one returned by this class's
     * createComponent.
     */
    override fun createView(m: StateNode, g: ViewLifecycleAdapter, context: Context): View {
        val component = g as SettingsComponent
        val view = SettingsView(context)
        // View actions written to RESULT_KEY reach the component's onViewAction through kind 8.
        view.chanViewAction = m.bindChannel(RESULT_KEY, SettingsCallback(component, 8))
        // Values on MODEL_KEY are rendered by the view through kind 9. The component holds the
        // same handle to publish new states.
        component.chanViewModel = m.bindChannel(MODEL_KEY, SettingsCallback(view, 9))
        return view
    }

    companion object {
        /**
         * Keys are derived from the class name, so RESULT_KEY is
         * "app.settings.SettingsFeature_result", which is unique to this feature.
         */
        val RESULT_KEY: String = SettingsFeature::class.java.getName() + "_result"
        val MODEL_KEY: String = SettingsFeature::class.java.getName() + "_model"
        val OUT_KEY: String = SettingsFeature::class.java.getName() + "_out"
    }
}

/*
 * Adapts channel callbacks to a settings component or view. Each instance is fixed to one receiver
 * and one kind. It casts the incoming value to the type that kind's handler expects, then calls
 * that handler and returns Unit.
 */
package app.settings

import ua.com.soltetec.components.menu.settings.SettingsComponent
import ua.com.soltetec.models.CitySelection
import ua.com.soltetec.models.User
import ua.com.soltetec.models.settings.Settings
import cities.CitySelectionEvent
import language.LanguageOutput
import settingstheme.ThemeOutput

/** Forwards a channel value to a handler of [receiver]; [kind] selects the handler. */
class SettingsCallback(private val receiver: Any, private val kind: Int) : Function1<Any?, kotlin.Unit> {

    /**
     * Both the receiver and the value are cast per branch, so the pairing of kind and receiver set
     * by the caller must match. Otherwise a ClassCastException is thrown.
     */
    override fun invoke(v: Any?) {
        when (kind) {
            0 -> (receiver as SettingsComponent).onSettingsChanged(v as Settings)
            1 -> (receiver as SettingsComponent).onUserChanged(v as User)
            2 -> (receiver as SettingsComponent).onCityChanged(v as CitySelection)
            3 -> (receiver as SettingsComponent).onCitySelected(v as CitySelectionEvent)
            4 -> (receiver as SettingsComponent).onLanguageResult(v as LanguageOutput)
            // Kinds 5 and 7 carry no data: their channels deliver Unit, and the handler only
            // reacts to the signal.
            5 -> (receiver as SettingsComponent).onDriversBlacklistResult(v as Unit)
            6 -> (receiver as SettingsComponent).onThemeSelected(v as ThemeOutput)
            // Kind 8 routes view events to the component. Every kind above 8 treats the receiver
            // as a SettingsView and renders the value as its state.
            7 -> (receiver as SettingsComponent).onNotificationsOut(v as Unit)
            8 -> (receiver as SettingsComponent).onViewAction(v as SettingsEvent)
            else -> (receiver as SettingsView).render(v as SettingsViewState)
        }
    }
}

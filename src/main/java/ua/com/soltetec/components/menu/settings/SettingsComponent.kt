/*
 * Drives the settings screen. onAttached builds the whole SettingsViewState from the stored
 * settings, the user, the selected city and its support info. View events then flip settings in
 * chanSettings, open child screens with bind, or forward actions on chanMainAction. Each child's
 * result handler unbinds that child and writes any change back to chanSettings, while
 * onSettingsChanged, onUserChanged and onCityChanged copy source changes into the view state. The
 * order chat flag is read on attach and written on toggle through the two async actions. Every
 * lateinit field must be assigned before onAttached or any handler runs, or the first access
 * throws UninitializedPropertyAccessException.
 */
package ua.com.soltetec.components.menu.settings

import analytics.AnalyticsTracker
import app.constants.SupportUrls
import app.core3.MainAction
import app.core3.NoArgEvent
import app.mvi.ChanViewAction
import app.mvi.ChildComponent
import app.mvi.ExecutableAction
import app.mvi.StateHolder
import app.mvi.ViewLifecycleAdapter
import app.settings.ChangeLanguageEvent
import app.settings.ChangeOrderChatToggleEvent
import app.settings.ChangeShowingLocationEvent
import app.settings.ChangeShowingOrderOnLockScreenEvent
import app.settings.ChangeThemeEvent
import app.settings.NotificationsEvent
import app.settings.OnBackEvent
import app.settings.OnCityEvent
import app.settings.OpenDriversBlackListEvent
import app.settings.OpenMarketEvent
import app.settings.SettingsEvent
import app.settings.SettingsViewState
import cities.CitySelectionEvent
import language.LanguageCode
import language.LanguageEvent
import language.LanguageInput
import language.LanguageOutput
import settingstheme.ThemeArgs
import settingstheme.ThemeOutput
import ua.com.soltetec.ClientApplication
import ua.com.soltetec.models.City
import ua.com.soltetec.models.CitySelection
import ua.com.soltetec.models.User
import ua.com.soltetec.models.settings.Settings

class SettingsComponent : ViewLifecycleAdapter() {
    /**
     * The view state the screen renders. onAttached replaces it whole, and the handlers below then
     * patch single fields with copy.
     */
    lateinit var chanViewModel: ChanViewAction<SettingsViewState>
    lateinit var stateUser: StateHolder<User>
    lateinit var chanOut: ChanViewAction<Unit>
    lateinit var chanCity: ChanViewAction<CitySelection>
    lateinit var chanMainAction: ChanViewAction<MainAction>
    lateinit var stateCityList: StateHolder<List<City>>
    lateinit var stateSupportInfo: StateHolder<City.SupportInfo>
    /**
     * The stored settings. Theme, language and lock-screen or location toggles are written here,
     * and onSettingsChanged copies each new value into the view state.
     */
    lateinit var chanSettings: ChanViewAction<Settings>

    /**
     * Child screens open with bind and close with unbind in their matching result handler. The
     * language screen stays bound until it returns LanguageCode.
     */
    lateinit var childCitySelector: ChildComponent<Unit>
    lateinit var childBlacklist: ChildComponent<Unit>
    lateinit var childLanguage: ChildComponent<LanguageInput>
    lateinit var childNotifications: ChildComponent<Unit>
    lateinit var childTheme: ChildComponent<ThemeArgs>

    /**
     * These read and write the order chat flag. Their callbacks get a nullable result, and null
     * never overwrites the flag already shown.
     */
    lateinit var asyncGetOrderChatToggle: ExecutableAction<Unit, Boolean>
    lateinit var asyncSetOrderChatToggle: ExecutableAction<Boolean, Boolean>

    fun onThemeSelected(out: ThemeOutput) {
        childTheme.unbind()
        val settings = chanSettings.value
        // Both flags are compared. Picking the same theme again, for example dark true and system
        // false when both are already stored that way, only closes the theme screen. In that case
        // nothing is written and isThemeChanged is left as it was.
        if ( settings.darkTheme != out.darkTheme || settings.systemTheme != out.systemTheme) {
            // Makes the theme screen open again on the next attach
            ClientApplication.isThemeChanged = true
            chanSettings.update { state ->
                state.copy(darkTheme = out.darkTheme, systemTheme = out.systemTheme)
            }
        }
    }

    fun onDriversBlacklistResult(out: Unit) {
        childBlacklist.unbind()
    }

    fun onCitySelected(out: CitySelectionEvent) {
        childCitySelector.unbind()
    }

    fun onNotificationsOut(out: Unit) {
        childNotifications.unbind()
    }

    fun onLanguageResult(out: LanguageOutput) {
        when (out.eventCode) {
            is LanguageEvent -> {
                // A picked language is stored while the language screen stays open. Only the
                // LanguageCode result closes it.
                chanSettings.update { state ->
                    state.copy(_language = out.eventCode.lang)
                }
            }
            LanguageCode -> childLanguage.unbind()
        }
    }

    fun onSettingsChanged(settings: Settings) {
        chanViewModel.update { state -> state.copy(settings = settings) }
    }

    override fun onAttached() {
        super.onAttached()

        // The read finishes in a callback that patches only orderChatEnable, so the flag can
        // appear after the rest of the state.
        loadOrderChatToggle()

        val supportInfo = stateSupportInfo.value
        val city = chanCity.value.city
        // The previous state is ignored here. orderChatEnable and loading therefore take the
        // constructor defaults until the async read returns.
        chanViewModel.update {
            SettingsViewState(
                settings = chanSettings.value,
                loggedIn = stateUser.value.isAuthorized(),
                emailExist = stateUser.value.emailConfirmed,
                city = chanCity.value.city.name,
                siteLink = SupportUrls.getSiteUrl(supportInfo, city),
                legalInfoLink = SupportUrls.getUserAgreementUrl(supportInfo, city),
                twitterPage = supportInfo.social.twitter,
                facebookPage = supportInfo.social.facebook,
                instagramPage = supportInfo.social.instagram,
                youtubePage = supportInfo.social.youtube,
                telegramPage = supportInfo.social.telegram,
                tiktokPage = supportInfo.social.tiktok,
                currentAppVersionName = "5.34.1"
            )
        }

        // Reopens the theme or language screen when the application flags it
        if (ClientApplication.isThemeChanged) {
            // Theme is checked first, so when both flags are set only the theme screen opens on
            // this attach.
            openTheme()
        } else if (ClientApplication.isLanguageChanged) {
            openLanguage()
        }
    }

    override fun onBack(): Boolean {
        // Emits on chanOut and returns true to mark the back press as consumed.
        chanOut.update { Unit }
        return true
    }

    fun onViewAction(action: SettingsEvent) {
        when (action) {
            is OnBackEvent -> onBack()
            is OnCityEvent -> childCitySelector.bind(Unit)
            is ChangeShowingOrderOnLockScreenEvent -> chanSettings.update {
                // The value is read from chanSettings.value rather than from the lambda argument.
                // For example, a stored true is written back as false.
                it.copy(showActiveOrdersOnLockScreen = !chanSettings.value.showActiveOrdersOnLockScreen)
            }
            is ChangeShowingLocationEvent -> chanSettings.update {
                it.copy(showLocation = !chanSettings.value.showLocation)
            }
            is ChangeLanguageEvent -> openLanguage()
            is ChangeThemeEvent -> openTheme()
            is OpenDriversBlackListEvent -> childBlacklist.bind(Unit)
            is NotificationsEvent -> childNotifications.bind(Unit)
            is OpenMarketEvent -> chanMainAction.update { NoArgEvent.EventOpenPlayMarketReview }
            is ChangeOrderChatToggleEvent -> changeOrderChatToggle()
        }
    }

    private fun openLanguage() {
        // The language screen starts from the currently stored language.
        childLanguage.bind(LanguageInput(chanSettings.value.language))
    }

    private fun openTheme() {
        // The theme screen starts from both stored theme flags.
        childTheme.bind(ThemeArgs(chanSettings.value.darkTheme, chanSettings.value.systemTheme))
    }

    private fun loadOrderChatToggle() {
        asyncGetOrderChatToggle.execute(Unit) { _, result ->
            if (result != null) {
                // A null result leaves the default flag showing.
                chanViewModel.update { state -> state.copy(orderChatEnable = result) }
            }
        }
    }

    private fun changeOrderChatToggle() {
        // The target is the inverse of what the view shows. For example, a shown false sends true
        // and logs action "on".
        val enable = !chanViewModel.value.orderChatEnable
        AnalyticsTracker.logEvent(
            "settings_chat_click",
            AnalyticsTracker.buildBundle("action" to if (enable) "on" else "off")
        )
        // loading stays true until the write callback runs. If that callback gets null, only
        // loading clears and the old flag remains.
        chanViewModel.update { state -> state.copy(loading = true) }
        asyncSetOrderChatToggle.execute(enable) { _, result ->
            chanViewModel.update { state ->
                state.copy(loading = false, orderChatEnable = result ?: state.orderChatEnable)
            }
        }
    }

    fun onUserChanged(
        user: User
    ) {
        // Only emailExist is refreshed. loggedIn keeps the value set on attach.
        chanViewModel.update { state -> state.copy(emailExist = user.emailConfirmed) }
    }

    fun onCityChanged(
        selection: CitySelection
    ) {
        // Only the city name and the two links are refreshed. The social pages keep the values set
        // on attach, whereas updateCityState refreshes them too.
        val supportInfo = stateSupportInfo.value
        chanViewModel.update { state ->
            state.copy(city = selection.city.name,
                    siteLink = SupportUrls.getSiteUrl(supportInfo, selection.city),
                    legalInfoLink = SupportUrls.getUserAgreementUrl(supportInfo, selection.city))
        }
    }

    companion object {
        /** Channel transforms of [app.privitro.ReasonActionLambda]. */
        @JvmStatic
        fun applyViewState(settings: Settings, state: SettingsViewState): SettingsViewState = state.copy(settings = settings)

        /**
         * Makes the same settings change as onThemeSelected, but without its equality check, the
         * isThemeChanged flag or the unbind.
         */
        @JvmStatic
        fun applySettings(out: ThemeOutput, settings: Settings): Settings =
            settings.copy(darkTheme = out.darkTheme, systemTheme = out.systemTheme)

        /**
         * The caller must pass a LanguageEvent. A LanguageCode result fails the cast with
         * ClassCastException.
         */
        @JvmStatic
        fun applyLanguage(out: LanguageOutput, settings: Settings): Settings =
            settings.copy(_language = (out.eventCode as LanguageEvent).lang)

        /**
         * Sets only orderChatEnable, which is the same change loadOrderChatToggle makes when its
         * result is not null.
         */
        @JvmStatic
        fun applyLoggedIn(orderChatEnable: Boolean, state: SettingsViewState): SettingsViewState =
            state.copy(orderChatEnable = orderChatEnable)
        /** The state with the city's name and the links and social pages of its support info. */
        fun updateCityState(citySelection: CitySelection, supportInfo: City.SupportInfo, state: SettingsViewState): SettingsViewState {
            val city = citySelection.city
            // Yields the same city fields that onAttached builds, taken from the given selection
            // and support info.
            return state.copy(
                city = city.name,
                siteLink = SupportUrls.getSiteUrl(supportInfo, city),
                legalInfoLink = SupportUrls.getUserAgreementUrl(supportInfo, city),
                twitterPage = supportInfo.social.twitter,
                facebookPage = supportInfo.social.facebook,
                instagramPage = supportInfo.social.instagram,
                youtubePage = supportInfo.social.youtube,
                telegramPage = supportInfo.social.telegram,
                tiktokPage = supportInfo.social.tiktok,
            )
        }
    }
}

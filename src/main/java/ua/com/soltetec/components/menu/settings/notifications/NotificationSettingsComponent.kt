/*
 * Loads and edits the user's notification switches. On attach it fetches client settings, which
 * only decide whether the loyalty switch is available, and separately loads the notification
 * settings, marking the state as loading until a result or an error arrives. Each toggle action
 * flips one flag, shows the change at once and sends all five flags to the server, restoring the
 * earlier state if that call fails. Every state change goes through update on chanViewModel with a
 * function of the current value, so each callback rewrites only its own fields.
 */
package ua.com.soltetec.components.menu.settings.notifications

import analytics.AnalyticsTracker
import app.clientsettings.ClientSettingsService
import app.mvi.ChanViewAction
import app.mvi.ErrorResponse
import app.mvi.ExecutableAction
import app.mvi.Channel2 as StateChannel
import app.mvi.ViewLifecycleAdapter
import notificationscreen.BackAction
import ui.menu.notifications.BlackListEvent
import ui.menu.notifications.LocationEvent
import ui.menu.notifications.LockScreenEvent
import ui.menu.notifications.MarketEvent
import notificationscreen.NotificationSettingsAction
import ui.menu.notifications.ViewModel as NotificationSettingsState
import ui.menu.notifications.ProfileEvent
import notificationscreen.RetryAction
import ua.com.soltetec.models.settings.ClientSettings
import ua.com.soltetec.models.settings.NotificationSettings

class NotificationSettingsComponent : ViewLifecycleAdapter() {

    /**
     * Holds the screen state. Its five flags are filled by a successful load, and the toggle paths
     * dereference them with !!.
     */
    lateinit var chanViewModel: ChanViewAction<NotificationSettingsState>
    lateinit var chanOut: ChanViewAction<Unit>

    lateinit var clientSettingsService: ClientSettingsService

    lateinit var asyncGetNotificationSettings: ExecutableAction<Unit, NotificationSettings>
    lateinit var asyncUpdateNotificationSettings: ExecutableAction<NotificationSettings, Unit>

    /**
     * Only raises loading. An errorLoading set by an earlier failure stays until the next result
     * arrives.
     */
    private fun NotificationSettingsState.withLoadingState() = copy(
        loading = true,
    )

    private fun handleSettingsLoaded(
        error: ErrorResponse?,
        value: NotificationSettings?,
    ) {
        // A null value is treated as a failure even when no error is reported.
        if (error != null || value == null) {
            (chanViewModel as StateChannel<NotificationSettingsState>).update(settingsLoadFailedState())
        } else {
            (chanViewModel as StateChannel<NotificationSettingsState>).update(settingsLoadedState(value))
        }
    }

    /**
     * Returns a transform rather than a state, so it applies to whatever the channel holds when
     * the result lands. This leaves isAvailableLoyaltyProgram from the client settings untouched.
     */
    private fun settingsLoadedState(notificationSettings: NotificationSettings) =
        { state: NotificationSettingsState ->
            state.copy(
                loading = false,
                errorLoading = false,
                promo = notificationSettings.promo,
                partner = notificationSettings.partner,
                tips = notificationSettings.tips,
                loyaltyProgram = notificationSettings.loyaltyProgram,
                other = notificationSettings.other,
            )
        }

    private fun settingsLoadFailedState() = { state: NotificationSettingsState ->
        state.copy(
            loading = false,
            errorLoading = true,
        )
    }

    private fun setupClientSettings() {
        clientSettingsService.fetchClientSettings(::clientSettingsLoaded)
    }

    private fun NotificationSettingsState.clientClientSettingsLoaded(clientSettings: ClientSettings) =
        copy(isAvailableLoyaltyProgram = clientSettings.isAvailableClientLoyalty)

    private fun clientSettingsLoaded(settings: ClientSettings) {
        (chanViewModel as StateChannel<NotificationSettingsState>).update { it.clientClientSettingsLoaded(settings) }
    }

    override fun onAttached() {
        super.onAttached()

        // The two requests are independent and may finish in either order, since each writes
        // different fields.
        setupClientSettings()
        loadSettings()
    }

    private fun loadSettings() {
        (chanViewModel as StateChannel<NotificationSettingsState>).update { it.withLoadingState() }
        asyncGetNotificationSettings.execute(Unit) { error, settings ->
            handleSettingsLoaded(error, settings)
        }
    }

    fun onViewAction(action: NotificationSettingsAction) {
        when (action) {
            BackAction -> {
                onBack()
            }
            RetryAction -> {
                loadSettings()
            }
            LocationEvent -> {
                // If the flag is still null, !! throws. Otherwise, for example, partner true
                // becomes false and is sent with the other four flags unchanged.
                updateSettings(partner = !(chanViewModel as StateChannel<NotificationSettingsState>).value.partner!!)
            }
            LockScreenEvent -> {
                updateSettings(tips = !(chanViewModel as StateChannel<NotificationSettingsState>).value.tips!!)
            }
            MarketEvent -> {
                updateSettings(other = !(chanViewModel as StateChannel<NotificationSettingsState>).value.other!!)
            }
            ProfileEvent -> {
                updateSettings(promo = !(chanViewModel as StateChannel<NotificationSettingsState>).value.promo!!)
            }
            BlackListEvent -> {
                // state holds the old value, so the log says "on" when the flag was false and is
                // now being switched on.
                val state = (chanViewModel as StateChannel<NotificationSettingsState>).value.loyaltyProgram!!
                updateSettings(loyaltyProgram = !state)

                AnalyticsTracker.logEvent(
                    "settings_switcher_loyalty",
                    AnalyticsTracker.buildBundle("state" to if (!state) "on" else "off"),
                    "LoyaltyProgramAnalytics"
                )
            }
        }
    }

    override fun onBack(): Boolean {
        (chanOut as StateChannel<Unit>).update { Unit }

        return true
    }

    // On failure the state from before the optimistic update is restored
    private fun NotificationSettingsState.updateSettingsResult(error: ErrorResponse?, result: Unit?) {
        // On success only loading is cleared and the toggled flags stay as set.
        if (error == null) {
            (chanViewModel as StateChannel<NotificationSettingsState>).update { it.copy(loading = false) }
        } else {
            (chanViewModel as StateChannel<NotificationSettingsState>).update { this@updateSettingsResult }
        }
    }

    /**
     * Each default is read from the current state, so callers name only the flag they change and
     * the rest are re-sent as they are.
     */
    private fun updateSettings(
        promo: Boolean = (this.chanViewModel as StateChannel<NotificationSettingsState>).value.promo!!,
        partner: Boolean = (this.chanViewModel as StateChannel<NotificationSettingsState>).value.partner!!,
        tips: Boolean = (this.chanViewModel as StateChannel<NotificationSettingsState>).value.tips!!,
        loyaltyProgram: Boolean = (this.chanViewModel as StateChannel<NotificationSettingsState>).value.loyaltyProgram!!,
        other: Boolean = (this.chanViewModel as StateChannel<NotificationSettingsState>).value.other!!,
    ) {
        // Snapshot taken before the optimistic update. On failure the whole state is replaced with
        // it, so anything changed after this point, including a later toggle, is reverted too.
        val state = (this.chanViewModel as StateChannel<NotificationSettingsState>).value

        (chanViewModel as StateChannel<NotificationSettingsState>).update {
            it.copy(
                loading = true,
                promo = promo,
                partner = partner,
                tips = tips,
                loyaltyProgram = loyaltyProgram,
                other = other
            )
        }

        // Sends all five flags positionally in the order promo, partner, tips, loyaltyProgram,
        // other.
        asyncUpdateNotificationSettings.execute(
            NotificationSettings(
                promo,
                partner,
                tips,
                loyaltyProgram,
                other
            )
        ) { error, result ->
            state.updateSettingsResult(error, result)
        }
    }

    companion object {
        /** Channel transforms of [app.privitro.ReasonActionLambda]. */
        @JvmStatic
        fun applyClientSettings(component: NotificationSettingsComponent, settings: ClientSettings) =
            component.clientSettingsLoaded(settings)

        /** Loyalty availability from the client settings, as [app.menu.SettingsHandler] applies it. */
        @JvmStatic
        fun applyClientSettings(settings: ClientSettings, state: NotificationSettingsState): NotificationSettingsState =
            state.copy(isAvailableLoyaltyProgram = settings.isAvailableClientLoyalty)

        /**
         * Makes the same copy as settingsLoadedState, except that errorLoading is left as it is.
         */
        @JvmStatic
        fun buildNotificationState(settings: NotificationSettings, state: NotificationSettingsState): NotificationSettingsState =
            state.copy(
                loading = false,
                promo = settings.promo,
                partner = settings.partner,
                tips = settings.tips,
                loyaltyProgram = settings.loyaltyProgram,
                other = settings.other,
            )

        /**
         * Returns previous unchanged and ignores the second argument.
         */
        @JvmStatic
        fun mergeNotificationState(previous: NotificationSettingsState, state: NotificationSettingsState): NotificationSettingsState =
            previous
    }
}

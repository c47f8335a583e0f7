/*
 * Applies one Boolean flag to a value whose type depends on kind. Depending on the kind, it sets
 * the remote-config minimum fetch interval, maps fetch states, returns the flag itself, builds a
 * state with a loading or enabled field set, or animates the map pin. Kinds 0 and 11 act on their
 * argument and return Unit, while the rest return a new value. Every kind casts its argument
 * first, so a value of the wrong type throws.
 */
package app.ui.dispatch

import android.view.View
import android.widget.LinearLayout
import app.binding.SelectableItemBinding
import app.core.DeviceInfo
import app.layout.setAnimatorListener
import app.neworder.OrderViewModel
import app.profile.ProfileState
import app.rateapp.RateAppViewModel
import app.settings.SettingsViewState
import app.ui.history.LoyaltyHistoryViewModel
import app.ui.listener.LoadingState
import app.ui.products.StoreState
import app.loyalty.ui.LoyaltyState
import app.volunteer.VolunteerInfoState
import chat.ui.ChatViewState
import configfetch.ConfigFetchHandler
import app.map.ui.HidePinShadowRunnable
import donation.intro.IntroAlertViewModel
import remoteconfig.RemoteConfigSettingsBuilder
import ua.com.soltetec.client.R
import ua.com.soltetec.models.rc.StateOfFetchRC

/**
 * One-argument function whose action is selected by [kind]; [enabled] is the flag it applies.
 */
class CallbackDispatcher(@JvmField val enabled: Boolean, @JvmField val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            val settings = value as RemoteConfigSettingsBuilder
            // When disabled the interval is 0, so every fetch may go to the server. When enabled
            // it uses the fetch handler's default.
            val interval = if (enabled) { ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_SECONDS } else { 0L }
            if (interval < 0L) {
                throw IllegalArgumentException(
                    "Minimum interval between fetches has to be a non-negative number. $interval is an invalid argument"
                )
            }
            settings.minimumFetchInterval = interval
            Unit
        }
        1 -> {
            // The incoming state is ignored: when enabled the result is SUCCESS, otherwise ERROR.
            value as StateOfFetchRC; if (enabled) { StateOfFetchRC.SUCCESS }
            else { StateOfFetchRC.ERROR }
        }
        // Kinds 2, 14 and 16 replace any Boolean with the flag.
        2 -> { value as Boolean; enabled }
        // The flag shows the drone: exactly one of the drawable and the Lottie asset is set.
        3 -> (value as IntroAlertViewModel).copy(
            iconDrawableRes = if (enabled) null else R.drawable.ic_heart_ua_56dp,
            iconLottieAsset = if (enabled) "drone.lottie" else null
        )
        // Kinds 4 to 7 and 9 copy the state with its loading or progress field set to the flag.
        4 -> (value as LoyaltyState).copy(loading = enabled)
        5 -> (value as LoyaltyHistoryViewModel).copy(loading = enabled)
        6 -> (value as StoreState).copy(loading = enabled)
        7 -> (value as ProfileState).copy(inProgress = enabled)
        8 -> (value as SettingsViewState).copy(orderChatEnable = enabled)
        9 -> (value as driverwait.OrderViewModel).copy(isLoading = enabled)
        // The flag is inverted here, so true turns chat off, and loading is always cleared.
        10 -> (value as ChatViewState).copy(chatEnabled = !enabled, loading = false)
        // Shows or hides the fixed pin's shadow and lifts or lowers the pin.
        11 -> with(SelectableItemBinding.bind(value as LinearLayout)) {
            // Each branch runs only when the shadow's visibility differs from the one wanted.
            // Showing scales the shadow up over 250 ms and lifts the container by 3 dp. Hiding
            // scales it down and posts HidePinShadowRunnable to run 100 ms later.
            if (enabled && mapPinFixedShadow.visibility != View.VISIBLE) {
                mapPinFixedShadow.visibility = View.VISIBLE
                mapPinFixedShadow.animate().scaleX(1f).scaleY(1f).setDuration(250L).start()
                container.animate().translationY(DeviceInfo.dpToPx(-3.0f)).setDuration(250L).start()
            } else if (!enabled && mapPinFixedShadow.visibility == View.VISIBLE) {
                mapPinFixedShadow.animate().scaleX(0f).scaleY(0f).setDuration(250L).start()
                mapPinFixedShadow.postDelayed(HidePinShadowRunnable(this), 100L)
                container.animate().translationY(0f).setDuration(250L).start()
            }
            // When disabled, the container's animator listener is cleared and the container goes
            // back to translation 0, even if the shadow was already hidden.
            if (!enabled) {
                val animator = container.animate()
                animator.setAnimatorListener(null)
                container.animate().translationY(0f).setDuration(250L).start()
            }
        }
        // LoadingState gets the flag and its negation, so exactly one of its two fields is true.
        12 -> { value as LoadingState; LoadingState(enabled, !enabled) }
        13 -> (value as OrderViewModel).copy(loyaltyEnabled = enabled)
        14 -> { value as Boolean; enabled }
        // Kind 15 copies showAgain. Every kind not listed falls to the else branch, which builds a
        // fresh RateAppViewModel from the flag.
        15 -> (value as VolunteerInfoState).copy(showAgain = enabled)
        16 -> { value as Boolean; enabled }
        else -> { value as RateAppViewModel; RateAppViewModel(enabled) }
    }
}

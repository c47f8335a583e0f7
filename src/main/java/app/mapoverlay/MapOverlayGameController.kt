/*
 * Decides when a map overlay mini-game appears during an order, inside a play window read from
 * remote config when the controller is built. For an accepted order, onActiveOrder shows the
 * about-game alert after two seconds unless it was already shown. For an arrived or in-progress
 * order, it starts the game only if that alert was shown. Starting marks the alert as shown in the
 * options channel and binds the pending alert after a random delay. Timer callbacks read
 * activeOrder and pendingAlert when they fire, so calls made in between change what they see.
 */
package app.mapoverlay

import android.util.Log
import app.bootstrap.BooleanConstants
import app.mvi.Channel2
import app.mvi.ChildComponent
import app.mvi.CountDownTimer2
import app.mvi.ViewBinder
import app.services2.remoteConfigLogger
import app.session2.StringArgs
import customalert.ViewModelBuilder
import java.util.Calendar
import java.util.Date
import kotlin.random.Random
import ua.com.soltetec.client.R
import ua.com.soltetec.components.common.game.MapOverlayGameOptions
import ua.com.soltetec.models.order.Order
import ua.com.soltetec.models.order.OrderStatus
import ua.com.soltetec.models.rc.MapOverlayGameOptionsRC

class MapOverlayGameController(
    val aboutGameAlert: ViewBinder<Any?>,
    val predictionAlert: ViewBinder<Any?>,
    val prizeAlert: ViewBinder<Any?>,
    private val timer: CountDownTimer2,
    val chanMapOverlayGameOptions: Channel2<Any>,
    val stateUser: Channel2<Any>,
    val stateCity: Channel2<Any>
) : MapOverlayGameService {
    /**
     * Must be set before scheduleGameStart runs, which does nothing while this is null.
     */
    var pendingAlert: ChildComponent<Any?>? = null
    var activeOrder: Order = Order.EMPTY
        private set
    /**
     * If the remote value is missing, both dates fall back to the epoch, so isWithinPlayPeriod is
     * false and the game stays disabled.
     */
    val diaryOptions = remoteConfigLogger.getObject(
        MapOverlayGameOptionsRC::class.java, "diaryGameOptions"
    ) ?: MapOverlayGameOptionsRC(Date(0), Date(0), 0f)

    init {
        if (isWithinPlayPeriod()) {
            logDebug("Game available. Prize chance is ${diaryOptions.prizeChance}")
        } else {
            logDebug("Game disabled")
        }
    }

    /**
     * True only strictly between start and finish; a null start counts as the epoch and leaves
     * that side open, while a null finish closes the window.
     */
    fun isWithinPlayPeriod(): Boolean {
        val now = Calendar.getInstance().time
        return now.after(diaryOptions.startDate ?: Date(0)) &&
                now.before(diaryOptions.finishDate ?: Date(0))
    }

    fun onActiveOrder(order: Order) {
        // Outside the window the order is not recorded, so activeOrder keeps its previous value.
        if (!isWithinPlayPeriod()) return

        activeOrder = order
        when (order.status) {
            OrderStatus.ARRIVED, OrderStatus.IN_PROGRESS -> {
                val options = chanMapOverlayGameOptions.value as MapOverlayGameOptions
                if (options.infoAlertShowed) {
                    scheduleGameStart(afterInfoAlert = true)
                } else {
                    logDebug("Game NOT started - info alert not showed.")
                }
            }

            OrderStatus.ACCEPTED -> {
                val options = chanMapOverlayGameOptions.value as MapOverlayGameOptions
                if (options.infoAlertShowed) {
                    logDebug("Info alert already was showed.")
                } else {
                    timer.startCallback(2000L) {
                        // Checks the latest order when the two seconds are up, so if the order has
                        // moved to any other status by then, no alert is shown.
                        when (activeOrder.status) {
                            OrderStatus.ACCEPTED, OrderStatus.ARRIVED, OrderStatus.IN_PROGRESS -> {
                                aboutGameAlert.bind(
                                    ViewModelBuilder().apply {
                                        isCancelable = false
                                        payload = "about_game"
                                        setHeader(
                                            StringArgs(R.string.ui_game_diary_info_title),
                                            R.drawable.stocking_game_about
                                        )
                                        message = StringArgs(R.string.ui_game_diary_info_description)
                                        setPositiveButton(StringArgs(R.string.ui_game_xmas_info_button), null)
                                    }
                                )
                            }

                            else -> {}
                        }
                    }
                }
            }

            else -> {}
        }
    }

    fun scheduleGameStart(afterInfoAlert: Boolean) {
        if (pendingAlert == null) return

        if (afterInfoAlert) {
            chanMapOverlayGameOptions.update { (it as MapOverlayGameOptions).copy(infoAlertShowed = true) }
        }
        // The delay is drawn from 10 s up to, but not including, 60 s after the info alert, or 300
        // s otherwise; for example, a draw of 42000 binds the alert 42 s later.
        val maxDelay = if (afterInfoAlert) 60_000L else 300_000L
        val interval = Random.nextLong(10_000L, maxDelay)
        logDebug("Start game in ${interval}ms")
        timer.startCallback(interval) {
            // Reads pendingAlert when the timer fires, so clearing it before then skips the bind.
            pendingAlert?.bind(Unit)
        }
    }

    /** Shows the game's image, or takes it off the map. */
    fun setImageVisible(visible: Boolean) {
        if (visible) pendingAlert?.bind(Unit) else pendingAlert?.unbind()
    }

    /** The prediction alert closed. */
    fun onGamePredictionOut(out: Unit) {
        predictionAlert.unbind()
    }

    /** The prize alert closed. */
    fun onGamePrizeOut(out: Unit) {
        prizeAlert.unbind()
    }

    companion object {
        @JvmStatic
        fun logDebug(msg: String) {
            // Logs only in non-production builds.
            if (!BooleanConstants.IS_PRODUCTION) {
                Log.d("MapOverlayGame", msg)
            }
        }
    }
}

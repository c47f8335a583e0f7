package app.trips.ui

import app.mvi.Channel2

/**
 * Click handler of [TripsView]; [type] picks the reaction:
 * 0 the back button, 1 an action from the list, any other the delete button.
 */
internal class TripsClickListener(
    private val owner: TripsView,
    private val type: Int
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        // Type 0 calls owner.onBack, which sends the back action. Any type other than 0 or 1 sends
        // ClearTripsAction to the channel.
        when (type) {
            0 -> {
                owner.onBack()
            }

            1 -> {
                // Type 1 requires a TripsAction value; any other value throws ClassCastException.
                val action = value as TripsAction

                (owner.chanViewAction as Channel2<Any>).update { action }
            }

            else -> {
                (owner.chanViewAction as Channel2<Any>).update { ClearTripsAction.INSTANCE }
            }
        }
    }
}

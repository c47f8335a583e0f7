/*
 * Runs a passenger-count picker bounded to 1..input.max. On attach it seeds the shared saved count
 * from input.currentValue if that count is -1, publishes a first view model, then clamps the saved
 * count into range and makes it the current value. onViewResult handles four actions: MINUS and
 * PLUS step the current value by one and republish the model, BACK emits a none event, and OK
 * stores the value and then emits it as the selection. All three channels are lateinit, so they
 * must be assigned before onAttached runs. Each is cast to MutableChan whenever it is read or
 * written.
 */
package ua.com.soltetec.components.orders.create.tariffs.passengers

import app.mvi.ChanViewAction as Chan
import app.mvi.Channel2 as MutableChan
import app.mvi.ViewLifecycleAdapter
import app.orders.share.OutEvent
import app.orders.share.PassengersCountNone
import app.orders.share.PassengersCountRange
import app.orders.share.PassengersSelected as PassengersCountSelected
import app.orders.share.BackAction
import app.orders.share.PassengersCountViewModel
import app.orders.share.ViewResult
import ua.com.soltetec.client.R

class AlertPassengersCountComponent(
    private val input: PassengersCountRange
) : ViewLifecycleAdapter() {

    lateinit var chanModel: Chan<PassengersCountViewModel>

    lateinit var chanOut: Chan<OutEvent>

    /**
     * Saved count that outlives one attach: read on attach and written only on OK, with -1 meaning
     * it is unset.
     */
    lateinit var chanSavedPassengersCount: Chan<Int>

    /**
     * Working value changed by MINUS and PLUS; it reaches chanSavedPassengersCount only on OK.
     */
    private var _currentValue: Int = 0

    override fun onAttached() {
        super.onAttached()

        with(input) {
            check(max >= 1) {
                "Incorrect minimum and maximum values (minimum > maximum)"
            }

            // -1 means no count has been saved yet
            if ((chanSavedPassengersCount as MutableChan<Int>).value == -1) {
                (chanSavedPassengersCount as MutableChan<Int>).update {
                    input.currentValue
                }
            }

            (chanModel as MutableChan<PassengersCountViewModel>).update {
                PassengersCountViewModel(
                    1,
                    input.max,
                    it.currentValue,
                    R.string.ui_order_tariffs_passengersMinivan,
                    (chanSavedPassengersCount as MutableChan<Int>).value > 1,
                    (chanSavedPassengersCount as MutableChan<Int>).value < input.max,
                )
            }

            // Clamps the saved count into 1..max: with max 4, a saved 6 gives 4 and a saved 0
            // gives 1.
            val newValue = if ((chanSavedPassengersCount as MutableChan<Int>).value > input.max) {
                max
            } else if ((chanSavedPassengersCount as MutableChan<Int>).value < 1) {
                1
            } else {
                (chanSavedPassengersCount as MutableChan<Int>).value
            }

            setCurrentValue(newValue)
        }
    }

    /**
     * Keeps min, max and title from the previous model and recomputes both button flags; with max
     * 4, value 1 gives false/true and value 4 gives true/false.
     */
    private fun setCurrentValue(value: Int) {
        _currentValue = value
        (chanModel as MutableChan<PassengersCountViewModel>).update {
            PassengersCountViewModel(it.min, it.max, value, it.titleResId, value > 1, value < input.max)
        }
    }

    fun onViewResult(result: ViewResult) {
        when (result.action) {
            BackAction.MINUS -> setCurrentValue(_currentValue - 1)

            BackAction.PLUS -> setCurrentValue(_currentValue + 1)

            BackAction.BACK -> (chanOut as MutableChan<OutEvent>).update {
                OutEvent(PassengersCountNone.instance)
            }

            // Saving before emitting means a later attach restores this choice rather than
            // input.currentValue.
            BackAction.OK -> {
                (chanSavedPassengersCount as MutableChan<Int>).update {
                    _currentValue
                }

                (chanOut as MutableChan<OutEvent>).update {
                    OutEvent(PassengersCountSelected(_currentValue))
                }
            }
        }
    }
}

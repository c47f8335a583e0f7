/*
 * Handles a view callback chosen by index. Index 0 wraps a CountriesAction in a ComponentEvent on
 * the view's action channel. Index 1 posts ConfirmPhoneFunctions to that channel. Any other index
 * passes an Int? to onExpandedAppBarHeightChanged.
 */
package app.ui.events

import confirmphone.ConfirmPhoneFunctions
import events.ComponentEvent
import app.mvi.Channel2

class ViewActionHandler(
    private val view: CountriesView,
    private val index: Int,
) : (Any?) -> Any?
{
    override fun invoke(p1: Any?): Any?
    {
        when (index)
        {
            0 ->
            {
                (view.chanViewAction as Channel2<Any>).update(ComponentEvent((p1 as CountriesAction), 18))
                return Unit
            }
            1 ->
            {
                (view.chanViewAction as Channel2<Any>).update(ConfirmPhoneFunctions(24))
                return Unit
            }
            else -> return view.onExpandedAppBarHeightChanged(p1 as Int?)
        }
    }
}

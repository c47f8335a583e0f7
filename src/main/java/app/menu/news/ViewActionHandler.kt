package app.menu.news

import android.view.View
import app.loyalty.ui.LoyaltyActionHandler
import app.mvi.Channel2

// Handlers of the news view: id 0 forwards a view action, any other id handles the back click.
internal class ViewActionHandler(private val view: NewsView2, private val id: Int) : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        when (id) {
            0 -> {
                // An item that is not a NewsAction throws here. The action is wrapped with handler
                // id 13 before dispatch.
                val action = item as NewsAction
                val chanViewAction = view.chanViewAction
                (chanViewAction as Channel2<Any>).update(LoyaltyActionHandler(action, 13))
            }
            else -> {
                // Only the type is checked; the clicked view is not used.
                item as View
                view.onBack()
            }
        }
        return Unit
    }
}

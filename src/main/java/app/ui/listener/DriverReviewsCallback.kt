/*
 * Sends each value that arrives on a bound channel to one method, chosen by the integer kind the
 * factory gives it. Kinds 0 to 3 go to DriverReviewsComponent, and kind 4 passes a view model to
 * the view. Any other kind reads the value as a LoadingState and keeps at most one trailing holder
 * item, for loading or for an error, at the end of the adapter list.
 */
package app.ui.listener

import androidx.recyclerview.widget.RecyclerView
import app.util.holders.DefaultHolder
import ua.com.soltetec.client.R
import ua.com.soltetec.components.orders.accepted.driver.reviews.DriverReviewsComponent
import ua.com.soltetec.components.orders.accepted.driver.reviews.DriverReviewsView
import ua.com.soltetec.models.order.FullDriverInfo

/**
 * Each kind fixes the type that receiver and value must have; a wrong pairing throws
 * ClassCastException when the callback runs.
 */
internal class DriverReviewsCallback(
    private val receiver: Any,
    val kind: Int,
) : (Any) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any) {
        when (kind) {
            0 -> (receiver as DriverReviewsComponent).onFullDriverInfoChanged(value as FullDriverInfo)
            1 -> (receiver as DriverReviewsComponent).onChatWithDriverOut(value as Unit)
            2 -> (receiver as DriverReviewsComponent).onGalleryOut(value as DefaultHolder)
            3 -> (receiver as DriverReviewsComponent).onViewAction(value as ReviewAction)
            4 -> (receiver as DriverReviewsView).bindData(value as DriverReviewsViewModel)
            else -> {
                val view = receiver as DriverReviewsView
                val loadingState = value as LoadingState
                view.setProgressVisible(loadingState.showAppBarLoading)
                // Edits a copy of the adapter's current list, so every submitted list is a new
                // instance.
                val list = view.contentAdapter.currentList.toMutableList()
                val lastItem = list.lastOrNull()
                val lastIsHolderD = lastItem == EmptyHolderD.INSTANCE
                val lastIsHolderC = lastItem == EmptyHolderC.INSTANCE
                val showHolderD = loadingState.showListLoading
                val showHolderC = loadingState.loadedWithError
                // Example: the last item is EmptyHolderD, showListLoading is now false and
                // loadedWithError is true. There is no early return, D is removed and that list is
                // submitted, then C is added and submitted with a scroll.
                if (lastIsHolderD || lastIsHolderC) {
                    // The trailing holder already matches the requested state
                    if (showHolderD && lastIsHolderD || !showHolderD && showHolderC && lastIsHolderC) {
                        return
                    }
                    // The old holder is always dropped first; if neither flag is set, the list
                    // stays without one.
                    list.removeAt(list.lastIndex)
                    view.contentAdapter.submitList(list.toList())
                }
                // The loading holder wins when both flags are set.
                if (showHolderD) {
                    list.add(EmptyHolderD.INSTANCE)
                    val newList = list.toList()
                    view.contentAdapter.submitList(newList) { view.scrollToLast(newList) }
                } else if (showHolderC) {
                    list.add(EmptyHolderC.INSTANCE)
                    val newList = list.toList()
                    view.contentAdapter.submitList(newList) { view.scrollToLast(newList) }
                }
            }
        }
    }
}

/** Once the list is submitted, scrolls it so that its last item, the holder, shows (with no scroll state change, so no page is asked for meanwhile). */
private fun DriverReviewsView.scrollToLast(list: List<Any>) {
    findViewById<RecyclerView>(R.id.container).scrollToPosition(list.lastIndex)
}

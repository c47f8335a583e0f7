package app.ui.listener

import app.util.holders.DefaultHolder
import ua.com.soltetec.components.orders.accepted.driver.reviews.DriverReviewsComponent
import ua.com.soltetec.components.orders.accepted.driver.reviews.DriverReviewsView
import ua.com.soltetec.models.order.FullDriverInfo

/**
 * Routes one channel value to a component or view method chosen by kind. Each binding site fixes
 * the kind, so the receiver and value types must match it or the casts throw.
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
            4 -> (receiver as DriverReviewsView).renderData(value as DriverReviewsViewModel)
            else -> {
                // Every other kind treats the value as a LoadingState and keeps at most one empty
                // holder as the last list item.
                val view = receiver as DriverReviewsView
                val loadingState = value as LoadingState
                view.showProgress(loadingState.isLoading)
                val list = view.contentAdapter.currentList.toMutableList()
                val lastItem = list.lastOrNull()
                val lastIsHolderD = lastItem == EmptyHolderD.INSTANCE
                val lastIsHolderC = lastItem == EmptyHolderC.INSTANCE
                val showHolderD = loadingState.showEmptyHolderD
                val showHolderC = loadingState.showEmptyHolderC
                if (lastIsHolderD || lastIsHolderC) {
                    // The trailing holder already matches the requested state
                    if (showHolderD && lastIsHolderD || showHolderC && lastIsHolderC) {
                        return
                    }
                    // The stale holder is removed first, so the list never ends with two holders.
                    list.removeAt(list.lastIndex)
                    view.contentAdapter.submitList(list.toList())
                }
                // When both flags are set, holder D wins.
                if (showHolderD) {
                    list.add(EmptyHolderD.INSTANCE)
                    val newList = list.toList()
                    view.contentAdapter.submitList(newList, ListSubmittedCallback(newList, view, 0))
                } else if (showHolderC) {
                    list.add(EmptyHolderC.INSTANCE)
                    val newList = list.toList()
                    view.contentAdapter.submitList(newList, ListSubmittedCallback(newList, view, 1))
                }
            }
        }
    }
}

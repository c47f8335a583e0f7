/*
 * When scrolling stops near the end of the list, sends CheckFunction(25) on the view's result
 * channel.
 */
package app.ui.listener

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.check.CheckFunction
import app.mvi.Channel2
import ua.com.soltetec.client.R
import ua.com.soltetec.components.orders.accepted.driver.reviews.DriverReviewsView

internal class ReviewsScrollListener(
    private val view: DriverReviewsView
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(
        recyclerView: RecyclerView,
        newState: Int
    ) {
        when (newState) {
            // Only the idle state is checked, so a scrollToPosition jump, which changes no scroll
            // state, never sends a request.
            RecyclerView.SCROLL_STATE_IDLE -> {
                // Without a LinearLayoutManager the position is 0, so the check passes only when
                // the list has 5 items or fewer.
                val lastVisiblePosition = (recyclerView.layoutManager as? LinearLayoutManager)
                    ?.findLastCompletelyVisibleItemPosition() ?: 0
                val count = view.contentAdapter.itemCount
                // Example: with 30 items and the last fully visible at 26, 30 − 26 = 4 ≤ 5, so the
                // request is sent unless the progress view is showing.
                if (count - lastVisiblePosition <= 5 && view.findViewById<View>(R.id.progress).visibility != View.VISIBLE) {
                    (view.chanViewResult as Channel2<Any>).update(CheckFunction(25))
                }
            }
        }
    }
}

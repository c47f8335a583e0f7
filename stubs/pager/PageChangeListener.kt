// Stand-in for a pager library's page change listener (not served).
package pager

import androidx.viewpager.widget.ViewPager
import page.PageCallback
import touch.TouchListener

/** Hands the pager's scroll state to [touchListener] and page selections to [pageCallback]. */
class PageChangeListener(
    private val tag: Any?,
    private val touchListener: TouchListener?,
    private val pageCallback: PageCallback?
) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

    override fun onPageSelected(position: Int) {
        pageCallback?.onPageSelected(position)
    }

    override fun onPageScrollStateChanged(state: Int) {
        touchListener?.onScrollStateChanged(state)
    }
}

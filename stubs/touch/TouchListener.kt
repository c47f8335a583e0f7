// Stand-in for a pager library's touch callback (not served).
package touch

fun interface TouchListener {
    /** Called with the pager's scroll state when it changes. */
    fun onScrollStateChanged(state: Int)
}

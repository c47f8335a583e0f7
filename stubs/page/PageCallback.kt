// Stand-in for a pager library's page callback (not served).
package page

fun interface PageCallback {
    /** Called with the position of the newly selected page. */
    fun onPageSelected(position: Int)
}

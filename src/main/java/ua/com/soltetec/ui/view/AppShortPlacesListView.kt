/*
 * A compound view that inflates a layout with five address rows and fills them from a list of
 * strings. Setting places updates which rows are visible and what text each row shows.
 */
package ua.com.soltetec.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.core.view.isVisible

import binding.AppShortPlacesListViewBinding

class AppShortPlacesListView @JvmOverloads constructor(context: Context, set: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, set, defStyle) {

    private val binding: AppShortPlacesListViewBinding = AppShortPlacesListViewBinding.inflate(LayoutInflater.from(context), this, true)

    var places: List<String> = listOf()
        set(value) {
            field = value

            // Nothing here hides rows one and two. Rows three to five show only when the list is
            // long enough, so three places show row three and hide rows four and five.
            binding.address3Group.isVisible = value.size > 2 // group address3
            binding.address4Group.isVisible = value.size > 3 // group address4
            binding.address5Group.isVisible = value.size > 4 // group address5

            // Entries from index 5 onward match no branch and are not shown.
            value.forEachIndexed { i, s ->
                when (i) {
                    0 -> binding.address1.text = s
                    1 -> binding.address2.text = s
                    2 -> binding.address3.text = s
                    3 -> binding.address4.text = s
                    4 -> binding.address5.text = s
                }
            }
        }
}

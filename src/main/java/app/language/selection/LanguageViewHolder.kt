/*
 * Base holder for a language row that keeps its checked look and click handling in step with the
 * adapter's SelectionManager. It registers a listener when built, and each manager notification or
 * bind runs onSelectionChanged, which checks whether the row's Language is in the selected set.
 */
package app.language.selection

import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.SoftReference
import ua.com.soltetec.models.Language

abstract class LanguageViewHolder(
    val adapter: LanguageAdapter,
    itemView: RelativeLayout
) : RecyclerView.ViewHolder(itemView) {

    lateinit var model: Any
    var selected: Boolean = false
    /**
     * Kept as a field so the manager's SoftReference has a strong owner for as long as this holder
     * lives.
     */
    private val selectionChangeListener = SelectionChangeListener(this)

    abstract fun setChecked(checked: Boolean)

    init {
        adapter.selection.listeners.add(SoftReference(selectionChangeListener))
    }

    internal fun onSelectionChanged() {
        val shouldBeChecked =
            adapter.selection.selected.contains((model as Pair<Language, Boolean>).first)
        if (selected != shouldBeChecked) {
            selected = shouldBeChecked
            setChecked(shouldBeChecked)

            if (adapter.selection.multiSelect) {
                itemView.setOnClickListener(SelectionClickListener(adapter.selection, this, SelectionClickListener.ACTION_TOGGLE))
            } else {
                // In single-select mode the selected row has no click listener, so tapping it
                // again does nothing, while other rows get a select listener.
                if (selected) {
                    itemView.setOnClickListener(null)
                } else {
                    itemView.setOnClickListener(SelectionClickListener(adapter.selection, this, SelectionClickListener.ACTION_SELECT))
                }
            }

        }
    }
}

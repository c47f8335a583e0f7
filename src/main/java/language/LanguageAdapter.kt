/*
 * Creates rows for the language list: each row's selectable item binding is inflated under the
 * parent and wrapped in a LanguageItemViewHolder.
 */
package language

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.SelectableItemBinding
import app.language.selection.LanguageAdapter as SelectableAdapter
import ua.com.soltetec.components.menu.settings.language.LanguageView
import app.services2.inflater

class LanguageAdapter constructor(
    val view: LanguageView,
) : SelectableAdapter() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = parent.inflater
        val binding = SelectableItemBinding.inflate(inflater, parent)
        // The holder receives this adapter along with the binding and keeps it as listAdapter.
        return LanguageItemViewHolder(this, binding)
    }
}

/*
 * Binds language rows for a RecyclerView, where each item must be a Pair of a Language and a
 * checked flag, and every row uses view type 0. The adapter owns a SelectionManager in
 * single-select mode, and each bound holder syncs its checked state and click handling with that
 * manager.
 */
package app.language.selection

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import language.LanguageItemViewHolder
import ua.com.soltetec.client.R
import ua.com.soltetec.models.Language

abstract class LanguageAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<Any> = emptyList()
    val selection: SelectionManager = SelectionManager(this@LanguageAdapter, false)

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as LanguageViewHolder
        if (items.size > position) {
            val item = items[position]
            viewHolder.model = item
            val languageHolder = viewHolder as LanguageItemViewHolder
            val model = item as Pair<Language, Boolean>
            languageHolder.binding.apply {
                title.setText(model.first.textResId)
                (leftView as AppCompatImageView).setImageResource(R.drawable.ic_lang)

                container.setOnClickListener { languageHolder.listAdapter.view.setLanguage(model.first) }
            }

            // The pair's flag is applied first, and onSelectionChanged then reconciles the row
            // with the manager's set, acting only when the holder's cached flag differs.
            languageHolder.setChecked(model.second)
            viewHolder.onSelectionChanged()
        }
    }
}

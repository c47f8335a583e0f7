/*
 * Tracks which Language values are selected and notifies holders through softly held callbacks
 * after each toggle.
 */
package app.language.selection

import java.lang.ref.SoftReference
import ua.com.soltetec.models.Language

open class SelectionManager(val adapter: LanguageAdapter, val multiSelect: Boolean) {

    val selected = LinkedHashSet<Any>()
    val listeners = ArrayList<SoftReference<() -> Unit>>()

    fun notifyListeners() {
        // Walk backwards so that cleared references can be removed in place
        for (i in listeners.size - 1 downTo 0) {
            val listenerFunction = listeners[i].get()
            if (listenerFunction == null) listeners.removeAt(i) else listenerFunction()
        }
    }

    open fun toggle(item: Any) {
        // Only the Language is stored, because that is what LanguageViewHolder looks up.
        val language = (item as Pair<Language, Boolean>).first
        if (multiSelect) {
            // Multi-select flips the item's membership, while single-select clears the set first
            // so exactly one Language stays selected.
            if (selected.contains(language)) selected.remove(language) else selected.add(language)
        } else {
            selected.clear()
            selected.add(language)
        }
        notifyListeners()
    }
}

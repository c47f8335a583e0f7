/*
 * Sends a row click to SelectionManager.toggle with the holder's model, and both action codes lead
 * to that same call.
 */
package app.language.selection

import android.view.View

class SelectionClickListener(
    private val manager: SelectionManager,
    private val holder: LanguageViewHolder,
    private val action: Int
) : View.OnClickListener {

    companion object {
        const val ACTION_TOGGLE = 0
        const val ACTION_SELECT = 1
    }

    override fun onClick(view: View) {
        when (action) {
            ACTION_TOGGLE -> manager.toggle(holder.model)
            else -> manager.toggle(holder.model)
        }
    }
}

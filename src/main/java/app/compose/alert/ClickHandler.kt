package app.compose.alert

import android.view.View

// Forwards the click to the wrapped action; ids 0..2 require a non-null view.
internal class ClickHandler(val action: (view: View?) -> Unit, val compositionId: Int): View.OnClickListener {
    override fun onClick(view: View?) {
        when (compositionId) {
            // The `!!` throws NullPointerException if onClick gets a null view; other ids pass
            // null through.
            0 -> { action(view!!) }
            1 -> { action(view!!) }
            2 -> { action(view!!) }
            else -> { action(view) }
        }
    }

}

package app.settings

import android.view.View

class ViewActionHandler(private val presenter: SettingsView, private val kind: Int) : (Any?) -> Unit {

    // kind 0 handles a back click, any other kind forwards a view action
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                // The cast only checks the argument; a null or non-View throws ClassCastException.
                arg as View
                presenter.onBack()
            }
            else -> {
                val event = arg as SettingsEvent
                // The previous value is ignored, so each event replaces the last.
                presenter.chanViewAction.update { event }
            }
        }
    }
}

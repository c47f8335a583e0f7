package app.ui.settings

import ua.com.soltetec.components.menu.settings.blacklist.BlacklistComponent

/**
 * Forwards its argument to a BlacklistComponent or BlacklistView handler, selected by kind.
 */
class BlacklistActionRef(private val receiver: Any, private val kind: Int) : Function1<Any?, Unit> {
    /**
     * Kinds 0 and 2 need a BlacklistComponent receiver and kind 1 needs a BlacklistView, or a
     * ClassCastException is thrown on call.
     */
    override fun invoke(p0: Any?) {
        when (kind) {
            0 -> (receiver as BlacklistComponent).onEditCommentOut(p0 as app.compose.layout.FieldUpdateOut)
            1 -> (receiver as BlacklistView).bind(p0 as BlacklistViewModel)
            else -> (receiver as BlacklistComponent).onViewAction(p0 as BlacklistAction)
        }
    }
}

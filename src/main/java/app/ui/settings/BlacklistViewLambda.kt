/*
 * Kind 0 pushes the argument as a BlacklistAction into the view action channel, and kind 1 calls
 * onBack; both return Unit. Any other kind passes an Int to onExpandedAppBarHeightChanged and
 * returns its result.
 */
package app.ui.settings

// Callbacks bound to a BlacklistView, selected by kind
class BlacklistViewLambda(
    private val owner: BlacklistView,
    private val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        return when (kind) {
            0 -> {
                val action = p0 as BlacklistAction
                owner.chanViewAction.update { action }
                Unit
            }
            1 -> {
                owner.onBack()
                Unit
            }
            else -> with(owner) { onExpandedAppBarHeightChanged(p0 as Int) }
        }
    }
}

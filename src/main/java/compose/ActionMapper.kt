/*
 * Case 0 copies a Comment's text into a ViewModel; any other case returns the action itself.
 */
package compose

internal class ActionMapper(private val action: ViewAction, private val case: Int) : (Any) -> Any {
    override fun invoke(p1: Any): Any {
        return when (case) {
            0 -> (p1 as ViewModel).copy(comment = (action as Comment).comment)
            else -> action
        }
    }
}

/*
 * Maps any view action to BackAction, whatever the input is.
 */
package orders.placeseditor

object ViewActionMapper : (ViewAction) -> BackAction {
    override fun invoke(view: ViewAction): BackAction {
        return BackAction
    }
}

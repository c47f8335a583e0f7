/*
 * Carries the optional action id that a tapped alert button or list item sends.
 */
package customalert

data class OnAction(val id: Int?) : ViewAction()

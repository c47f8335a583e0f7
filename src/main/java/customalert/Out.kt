/*
 * Carries an action id that defaults to 0, plus an optional tag and component id.
 */
package customalert

data class Out(val actionId: Int = 0,
               val tag: Any? = null,
               val componentId: String? = null)

/*
 * Pairs a button's text with an optional action id.
 */
package customalert

import app.session2.StringArgs

data class Button(val text: StringArgs,
                  val actionId: Int?)

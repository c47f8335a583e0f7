/*
 * A helpdesk action that holds the tapped image path; ImageClickHandler posts it.
 */
package app.helpdesk.chat

data class TapOnImageAction(val path: String) : HelpdeskAction() {
    override fun toString(): String = "TapOnImage(path=$path)"
}

/*
 * A helpdesk action that carries one image path, printed as SendImage(path=...).
 */
package app.helpdesk.chat

data class SendImageAction(val path: String) : HelpdeskAction() {
    override fun toString(): String = "SendImage(path=$path)"
}

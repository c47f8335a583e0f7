/*
 * Action carrying the current name and comment; empty strings form the feature's default view
 * result.
 */
package app.contactinfo

internal data class OnBackAction(val name: String, val comment: String) : ContactInfoAction() {
    override fun toString() = "OnBack(name=$name, comment=$comment)"
}

/*
 * Carries the name the user wants saved, as a RequestNameAction.
 */
package app.requestname

data class SaveNameAction(val name: String) : RequestNameAction() {
    override fun toString(): String = "SaveName(name=$name)"
}

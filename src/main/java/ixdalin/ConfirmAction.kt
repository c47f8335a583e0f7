/*
 * View action that carries a name; toString labels it Confirm.
 */
package ixdalin

data class ConfirmAction(val name: String) : ViewAction() {

    override fun toString(): String = "Confirm(name=$name)"
}

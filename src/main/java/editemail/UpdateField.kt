/*
 * Action that carries the edited field's new text value.
 */
package editemail

data class UpdateField(val newValue: String) : EditEmailAction()

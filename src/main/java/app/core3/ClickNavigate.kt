/*
 * Navigation action identified by a string tag, which equality compares.
 */
package app.core3

data class ClickNavigate(val tag: String) : NavigationAction()

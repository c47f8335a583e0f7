/*
 * Items the language view renders; the list is untyped, and equality compares the list.
 */
package language

data class LanguageViewModel(val items: List<*>) {
    override fun toString(): String = "ViewModel(items=$items)"
}

/*
 * Starting input for the component, holding the current Language.
 */
package language

import ua.com.soltetec.models.Language

data class LanguageInput(val lang: Language) {
    override fun toString(): String = "In(lang=$lang)"
}

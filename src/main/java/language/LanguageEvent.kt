/*
 * Action carrying one Language; data-class equality compares that language.
 */
package language

import events.ActionBase
import ua.com.soltetec.models.Language

data class LanguageEvent(val lang: Language) : ActionBase()

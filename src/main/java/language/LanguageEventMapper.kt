/*
 * Updates a channel value for one language. Index 0 rebuilds view model items as pairs; any other
 * index swaps the view result's event.
 */
package language

import kotlin.jvm.functions.Function1
import app.constants.SupportedLanguages
import ua.com.soltetec.models.Language

class LanguageEventMapper(val lang: Language, val i: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (i) {
        // Pairs each supported language with whether it equals lang; if lang is unsupported, every
        // flag is false.
        0 -> (p1 as LanguageViewModel).copy(items = SupportedLanguages.supportedLanguages.map { it to (it == lang) })
        else -> (p1 as LanguageViewResult).copy(eventCode = LanguageEvent(lang))
    }
}

/*
 * Drives the language picker screen. On attach it turns the current language into (language,
 * selected) pairs on chanModel. Each view result is turned into a LanguageOutput on chanOut.
 * ClientApplication.isLanguageChanged is cleared on attach and set on every pick, so it reports
 * only picks made since the last attach.
 */
package ua.com.soltetec.components.menu.settings.language

import app.constants.SupportedLanguages
import language.LanguageCode
import language.LanguageEvent
import language.LanguageInput
import language.LanguageOutput
import language.LanguageViewModel
import language.LanguageViewResult
import app.mvi.ChanViewAction
import app.mvi.Channel2 as StateChannel
import app.mvi.ViewLifecycleAdapter
import ua.com.soltetec.ClientApplication
import ua.com.soltetec.models.Language

class LanguageComponent(private val input: LanguageInput) : ViewLifecycleAdapter() {

    /**
     * Stays uninitialized until the first LanguageEvent arrives. Reading it earlier throws, which
     * is why the LanguageCode branch checks isInitialized first.
     */
    lateinit var _language: Language

    lateinit var chanModel: ChanViewAction<LanguageViewModel>
    lateinit var chanOut: ChanViewAction<LanguageOutput>

    private fun initListViewModel(lang: Language) {
        (chanModel as StateChannel<LanguageViewModel>).update { model ->
            buildLanguageItems(lang, model)
        }
    }

    private fun buildLanguageItems(
        lang: Language,
        model: LanguageViewModel,
    ): LanguageViewModel {
        // Flags the entries equal to lang. For example, supported [en, uk, ru] with lang uk gives
        // [(en,false),(uk,true),(ru,false)], and a lang not in the list leaves every flag false.
        val items = SupportedLanguages.supportedLanguages.map { it to (it == lang) }

        return model.copy(items = items)
    }

    private fun languageEventOutput(
        component: LanguageComponent,
        output: LanguageOutput,
    ): LanguageOutput {
        // Reads component._language, so this must only run after that field has been assigned.
        val event = LanguageEvent(component._language)
        return output.copy(eventCode = event)
    }

    private fun languageCodeOutput(output: LanguageOutput): LanguageOutput {
        val event = LanguageCode
        return output.copy(eventCode = event)
    }

    override fun onAttached() {
        super.onAttached()
        initListViewModel(input.lang)

        ClientApplication.isLanguageChanged = false
    }

    fun onViewResult(viewResult: LanguageViewResult) {
        when (val eventCode = viewResult.eventCode) {
            is LanguageEvent -> {
                ClientApplication.isLanguageChanged = true
                // Assigned before the chanOut update below because languageEventOutput reads this
                // field.
                _language = eventCode.lang

                (chanOut as StateChannel<LanguageOutput>).update { languageEventOutput(this, it) }
            }
            LanguageCode -> {
                // Re-emit the picked language, if any, before closing the screen
                if (this::_language.isInitialized) {
                    (chanOut as StateChannel<LanguageOutput>).update { languageEventOutput(this, it) }
                }
                (chanOut as StateChannel<LanguageOutput>).update(::languageCodeOutput)
            }
        }
    }
}

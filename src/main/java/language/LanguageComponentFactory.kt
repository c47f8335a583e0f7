/*
 * Builds the language settings component and its view, and links them through keyed channels on a
 * StateNode. createComponent builds the component from a LanguageInput and binds its output
 * channel. registerDefaults defines the model and result channels on the provider with starting
 * values. inflateView then binds those same keys: model updates reach the view's render, and view
 * results reach the component's onViewResult. That binding happens only when the component passed
 * in is a LanguageComponent.
 */
package language

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kotlin.reflect.KClass
import app.mvi.InflatingViewFactory
import app.mvi.StateNode
import app.mvi.ViewLifecycleAdapter
import ua.com.soltetec.client.R
import ua.com.soltetec.components.menu.settings.language.LanguageComponent
import ua.com.soltetec.components.menu.settings.language.LanguageView
import ua.com.soltetec.models.Language

class LanguageComponentFactory(kc: KClass<*>) : InflatingViewFactory<Any>(kc) {

    companion object {
        /**
         * The three keys share the class-name prefix and differ only by suffix, so defining and
         * binding a channel must use the same constant.
         */
        val modelKey = LanguageComponentFactory::class.java.name + "_model"
        val resultKey = LanguageComponentFactory::class.java.name + "_result"
        val outKey = LanguageComponentFactory::class.java.name + "_out"
    }

    override fun createComponent(scope: StateNode, input: Any): ViewLifecycleAdapter {
        // Any input that is not a LanguageInput throws ClassCastException here.
        val languageComponent = LanguageComponent(input as LanguageInput)
        // Unlike the two channels bound in inflateView, the output channel gets no callback
        // adapter.
        val chanOut = scope.bindChannel<LanguageOutput>(outKey, null)
        languageComponent.chanOut = chanOut
        return languageComponent
    }

    override fun registerDefaults(provider: StateNode, scope: StateNode) {
        // Starting values are a model with an empty item list and a result whose event carries
        // Language.RUSSIAN.
        provider.defineChannel(LanguageViewModel(ArrayList<Any?>()), modelKey)
        provider.defineChannel(
            LanguageViewResult(LanguageEvent(Language.RUSSIAN)),
            resultKey
        )
    }

    override fun inflateView(
        scope: StateNode,
        component: ViewLifecycleAdapter,
        inflater: LayoutInflater,
        container: ViewGroup
    ): View {

        // If the layout's root is not a LanguageView, this cast throws ClassCastException.
        val view = inflater.inflate(R.layout.component_language, container, false)
                as LanguageView

        if (component is LanguageComponent) {

            // Adapter index 0 routes each model value to this view's render.
            val chanModel =
                scope.bindChannel<LanguageViewModel>(modelKey, LanguageRefAdapter(view, 0))
            component.chanModel = chanModel

            // Adapter index 1 routes each view result to the component's onViewResult.
            val chanViewResult =
                scope.bindChannel<LanguageViewResult>(resultKey, LanguageRefAdapter(component, 1))

            // The view holds the same result channel whose bound callback is the component's
            // onViewResult.
            view.chanViewResult = chanViewResult
        }
        return view
    }
}

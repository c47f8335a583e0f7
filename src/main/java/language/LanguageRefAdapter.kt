/*
 * Wraps a receiver as a one-argument function that a channel calls with each new value. The index
 * picks both the reflective description given to the parent reference and the call made in invoke.
 * Index 0 renders a view model on a LanguageView; any other index passes a view result to a
 * LanguageComponent.
 */
package language

import kotlin.jvm.internal.FunctionReferenceImpl
import ua.com.soltetec.components.menu.settings.language.LanguageComponent
import ua.com.soltetec.components.menu.settings.language.LanguageView

// Bound reference: 1 binds LanguageComponent.onViewResult, any other value binds LanguageView.render
class LanguageRefAdapter(receiver: Any?, val i: Int) :
    FunctionReferenceImpl(
        1,
        receiver,
        when (i) {
            1 -> LanguageComponent::class.java
            else -> LanguageView::class.java
        },
        when (i) {
            1 -> "onViewResult"
            else -> "render"
        },
        when (i) {
            1 -> "onViewResult(Lua/com/soltetec/components/menu/settings/language/LanguageComponent\$ViewResult;)V"
            else -> "render(Lua/com/soltetec/components/menu/settings/language/LanguageComponent\$ViewModel;)V"
        },
        0,
    ), Function1<Any?, Any?> {

    // The receiver and p1 are cast without checks, so a mismatched type throws ClassCastException;
    // the return value is always Unit.
    override fun invoke(p1: Any?): Any? = when (i) {
        0 -> {
            (receiver as LanguageView).render(p1 as LanguageViewModel)
            Unit
        }
        else -> {
            (receiver as LanguageComponent).onViewResult(p1 as LanguageViewResult)
            Unit
        }
    }
}

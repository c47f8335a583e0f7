/*
 * One-argument callable that forwards a channel value to a ThemeComponent or a ThemeView, and kind
 * selects which. The name and signature given to FunctionReferenceImpl let it report the target
 * method the way a reference would.
 */
package settingstheme

import kotlin.jvm.internal.FunctionReferenceImpl
import ua.com.soltetec.components.menu.settings.theme.ThemeComponent
import ua.com.soltetec.components.menu.settings.theme.ThemeView

// kind 0 references ThemeComponent.onViewAction, any other kind references ThemeView's render
class ThemeFunctionRef(receiver: Any, val kind: Int) :
    FunctionReferenceImpl(
        1,
        receiver,
        if (kind != 1) ThemeComponent::class.java else ThemeView::class.java,
        if (kind != 1) "onViewAction" else "render",
        if (kind != 1) "onViewAction(Lua/com/soltetec/components/menu/settings/theme/ThemeComponent\$ViewActions;)V"
        else "render(Lua/com/soltetec/components/menu/settings/theme/ThemeComponent\$ViewModel;)V",
        0
    ),
    Function1<Any?, Any?> {

    /**
     * The receiver and the argument must match the kind. Kind 0 needs a ThemeComponent and a
     * ThemeViewActions value, and other kinds need a ThemeView and a ThemeViewModel. A mismatch
     * throws ClassCastException.
     */
    override operator fun invoke(p1: Any?): Any? {
        when (this.kind) {
            0 -> {
                (this.receiver as ThemeComponent).onViewAction(p1 as ThemeViewActions)
            }

            else -> {
                (this.receiver as ThemeView).bindModel(p1 as ThemeViewModel)
            }
        }
        // Unit is returned because the Function1<Any?, Any?> contract needs a value.
        return Unit
    }
}

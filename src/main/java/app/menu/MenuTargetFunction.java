/*
 * Binds a DiscountOutput and a selector into a one-argument callback. It applies that output
 * through one of two MenuComponent helpers.
 */
package app.menu;

import kotlin.jvm.functions.Function1;

import ua.com.soltetec.components.menu.MenuComponent;
import discount.DiscountOutput;

@SuppressWarnings("unused")
public final class MenuTargetFunction implements Function1<Object, Object> {

    public final int selector;
    public final DiscountOutput target;

    public MenuTargetFunction(final DiscountOutput target, final int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public Object invoke(final Object input) {
        final int selector = this.selector;
        final DiscountOutput target = this.target;

        // Selector 0 expects a PreloadedDiscount and calls applyDiscountToPreloaded. Any other
        // value expects a MenuViewModel and calls applyDiscountResult, so a wrong input type
        // throws ClassCastException.
        switch (selector) {
            case 0:
                return MenuComponent.applyDiscountToPreloaded(target, (PreloadedDiscount) input);

            default:
                return MenuComponent.applyDiscountResult(target, (MenuViewModel) input);
        }
    }

}

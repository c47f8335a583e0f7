/*
 * Binds a Discount and a selector into one callback type that forwards to one of two MenuComponent
 * helpers. The untyped input is cast to whatever type that helper takes.
 */
package app.menu;

import kotlin.jvm.functions.Function1;

import ua.com.soltetec.components.menu.MenuComponent;
import ua.com.soltetec.models.Discount;

@SuppressWarnings("unused")
public final class DiscountFunction implements Function1<Object, Object> {

    public final int selector;
    public final Discount discount;

    public DiscountFunction(final Discount discount, final int selector) {
        this.selector = selector;
        this.discount = discount;
    }

    @Override
    public Object invoke(final Object input) {
        final int selector = this.selector;
        final Discount discount = this.discount;

        // Selector 0 treats the input as a PreloadedDiscount. Every other value treats it as a
        // MenuViewModel, so a mismatched input throws ClassCastException.
        switch (selector) {
            case 0:
                return MenuComponent.stampDiscountTime(discount, (PreloadedDiscount) input);

            default:
                return MenuComponent.withDiscountAvailability(discount, (MenuViewModel) input);
        }
    }

}

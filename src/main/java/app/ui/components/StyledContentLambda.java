/*
 * One Function2 class serves two list-item calls, told apart by variant. The String constructor
 * sets 0 and replays ListItemSingleLineWithSwitch, while the OrderComment constructor sets 1 and
 * replays ListItemOrderComment. The shared value and extra fields hold differently typed data per
 * variant, and invoke casts them back, passing a new Composer and the captured flags.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ua.com.soltetec.models.order.OrderComment;

public final class StyledContentLambda implements Function2 {
    // 0: single line item with a switch, 1: order comment item
    public final int variant;
    public final int changed;
    public final int defaults;
    /**
     * Holds a String for variant 0 and an OrderComment for variant 1. The casts in invoke rely on
     * the constructor that set variant.
     */
    public final Object value;
    /**
     * Holds an Integer for variant 0 and a Function0 callback for variant 1.
     */
    public final Object extra;
    public final int flags;
    public final boolean isEnabled;
    public final boolean isVisible;
    public final Modifier modifier;
    public final Function0 onClick;
    public final ButtonStyleSpec style;

    public StyledContentLambda(Modifier modifier, String value, int flags, Integer extra, boolean isEnabled, ButtonStyleSpec style, boolean isVisible, Function0 onClick, int changed, int defaults) {
        this.variant = 0;
        this.modifier = modifier;
        this.value = value;
        this.flags = flags;
        this.extra = extra;
        this.isEnabled = isEnabled;
        this.style = style;
        this.isVisible = isVisible;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Parameter order differs from the other constructor: isVisible comes before style, and extra
     * is a Function0 after onClick.
     */
    public StyledContentLambda(Modifier modifier, OrderComment value, int flags, boolean isEnabled, boolean isVisible, ButtonStyleSpec style, Function0 onClick, Function0 extra, int changed, int defaults) {
        this.variant = 1;
        this.modifier = modifier;
        this.value = value;
        this.flags = flags;
        this.isEnabled = isEnabled;
        this.isVisible = isVisible;
        this.style = style;
        this.onClick = onClick;
        this.extra = extra;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // Any variant other than 0 goes to the default branch, which treats the fields as the
        // order-comment form.
        switch (this.variant) {
            case 0: {
                String text = (String) this.value;
                Integer number = (Integer) this.extra;
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                // The incoming changed argument is dropped. The stored changed value with bit 0
                // set goes through updateChangedFlags, and defaults is passed unchanged.
                AppListItemsKt.ListItemSingleLineWithSwitch(this.modifier, text, this.flags, number, this.isEnabled, this.style, this.isVisible, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            default: {
                OrderComment comment = (OrderComment) this.value;
                Function0 function = (Function0) this.extra;
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                AppListItemsKt.ListItemOrderComment(this.modifier, comment, this.flags, this.isEnabled, this.isVisible, this.style, this.onClick, function, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
        }
    }
}

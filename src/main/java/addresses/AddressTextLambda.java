/*
 * Holds the arguments of one composable call and replays it when invoked with a Composer as the
 * first argument; the second argument is unused. Kind 0 calls MyAddressesView2.addressItem, kind 1
 * calls textListItem and kind 2 calls annotatedListItem. Any other kind calls
 * trailingTextListItem. The fields text, extra, style and onClick change type with kind, and
 * invoke casts them back to match the chosen call.
 */
package addresses;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.AnnotatedString;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.ui.components.AppListItemsKt;
import app.ui.components.ButtonStyleSpec;

public final class AddressTextLambda implements Function2 {
    public final int changedFlags;
    public final int changedFlags2;
    public final Function onClick;
    public final int kind;
    public final Modifier modifier;
    public final Object text;
    public final int maxLines;
    public final Integer color;
    public final Object extra;
    public final Object style;
    public final boolean enabled;

    /**
     * Address-item form, always kind 0. text holds the view receiver, extra the AddressItem, style
     * a Function1 and onClick a second Function1.
     */
    public AddressTextLambda(MyAddressesView2 myAddressesView2, Modifier modifier, AddressItem addressItem, int i, Function1 function1, boolean z, Integer num, Function1 function12, int i2, int i3) {
        this.kind = 0;
        this.text = myAddressesView2;
        this.modifier = modifier;
        this.extra = addressItem;
        this.maxLines = i;
        this.style = function1;
        this.enabled = z;
        this.color = num;
        this.onClick = function12;
        this.changedFlags = i2;
        this.changedFlags2 = i3;
    }

    /**
     * List-item form, with kind taken from the last argument. text must be an AnnotatedString for
     * kind 2 and a String for the other list kinds. extra must be an Integer for kinds 1 and 2 and
     * a String for any other kind, or the casts in invoke throw ClassCastException.
     */
    public AddressTextLambda(Modifier modifier, CharSequence charSequence, int i, Integer num, Object obj, ButtonStyleSpec buttonStyleSpec, boolean z, Function0 function0, int i2, int i3, int i4) {
        this.kind = i4;
        this.modifier = modifier;
        this.text = charSequence;
        this.maxLines = i;
        this.color = num;
        this.extra = obj;
        this.style = buttonStyleSpec;
        this.enabled = z;
        this.onClick = function0;
        this.changedFlags = i2;
        this.changedFlags2 = i3;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        int i = this.kind;
        Function function = this.onClick;
        Object obj = this.style;
        Object obj2 = this.extra;
        Object obj3 = this.text;
        // Every branch ORs 1 into changedFlags before passing it through updateChangedFlags, and
        // passes changedFlags2 unchanged.
        switch (i) {
            case 0:
                ((MyAddressesView2) obj3).addressItem(this.modifier, (AddressItem) obj2, this.maxLines, (Function1) obj, this.enabled, this.color, (Function1) function, (Composer) p0, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.changedFlags2);
                return Unit.INSTANCE;
            case 1:
                AppListItemsKt.textListItem(this.modifier, (String) obj3, this.maxLines, this.color, (Integer) obj2, (ButtonStyleSpec) obj, this.enabled, (Function0) function, (Composer) p0, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.changedFlags2);
                return Unit.INSTANCE;
            case 2:
                AppListItemsKt.annotatedListItem(this.modifier, (AnnotatedString) obj3, this.maxLines, this.color, (Integer) obj2, (ButtonStyleSpec) obj, this.enabled, (Function0) function, (Composer) p0, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.changedFlags2);
                return Unit.INSTANCE;
            default:
                AppListItemsKt.trailingTextListItem(this.modifier, (String) obj3, this.maxLines, this.color, (String) obj2, (ButtonStyleSpec) obj, this.enabled, (Function0) function, (Composer) p0, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.changedFlags2);
                return Unit.INSTANCE;
        }
    }
}

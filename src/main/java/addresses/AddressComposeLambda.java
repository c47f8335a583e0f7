/*
 * Stores every argument of one composable call so the call can be run again later, as a Function2
 * whose first argument is the Composer and whose second is ignored. Each constructor sets kind.
 * Kind 0 replays MyAddressesView2.addressList and kind 1 replays AppButtonsKt.appButton. The
 * generic Object fields are shared by both forms, so what each one holds depends on kind, and
 * invoke casts each field back to the type its branch expects.
 */
package addresses;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.ui.components.AppButtonsKt;
import app.ui.components.ButtonStyle;

public final class AddressComposeLambda implements Function2 {
    public final int changedFlags;
    public final int changedFlags2;
    public final int changedFlags3;
    public final Integer count;
    public final Object items;
    /**
     * Chooses the branch in invoke: 0 for the address list and any other value for the button. The
     * two constructors only ever set 0 or 1.
     */
    public final int kind;
    public final Modifier modifier;
    public final Function0 onClick;
    public final Object onDragEnd;
    public final Object onDragStart;
    public final Object onEvent;
    public final Object style;
    public final Object view;
    public final boolean enabled;
    public final boolean fromHistory;

    /**
     * Button form. view holds the label String, items the ButtonStyle, style the TextStyle,
     * onEvent the second Integer, onDragStart the Shape and onDragEnd the PaddingValues.
     */
    public AddressComposeLambda(Modifier modifier, String str, ButtonStyle buttonStyle, TextStyle textStyle, Integer num, Integer num2, boolean z, boolean z2, Shape shape, PaddingValues paddingValues, Function0 function0, int i, int i2, int i3) {
        this.kind = 1;
        this.modifier = modifier;
        this.view = str;
        this.items = buttonStyle;
        this.style = textStyle;
        this.count = num;
        this.onEvent = num2;
        this.fromHistory = z;
        this.enabled = z2;
        this.onDragStart = shape;
        this.onDragEnd = paddingValues;
        this.onClick = function0;
        this.changedFlags = i;
        this.changedFlags2 = i2;
        this.changedFlags3 = i3;
    }

    /**
     * Address-list form. view holds the MyAddressesView2 receiver and items the SnapshotStateList.
     * style, onEvent and onDragStart hold Function1 callbacks, and onDragEnd holds a Function2.
     */
    public AddressComposeLambda(MyAddressesView2 myAddressesView2, Modifier modifier, SnapshotStateList snapshotStateList, Integer num, Function1 function1, boolean z, boolean z2, Function1 function12, Function2 function2, Function0 function0, Function1 function13, int i, int i2, int i3) {
        this.kind = 0;
        this.view = myAddressesView2;
        this.modifier = modifier;
        this.items = snapshotStateList;
        this.count = num;
        this.style = function1;
        this.fromHistory = z;
        this.enabled = z2;
        this.onEvent = function12;
        this.onDragEnd = function2;
        this.onClick = function0;
        this.onDragStart = function13;
        this.changedFlags = i;
        this.changedFlags2 = i2;
        this.changedFlags3 = i3;
    }

    /**
     * Runs the stored call with p0 as the Composer and never reads p1. The first flags word gets
     * bit 1 ORed in, then it and the second word go through updateChangedFlags, while the third
     * word is passed unchanged.
     */
    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.kind) {
            case 0:
                ((MyAddressesView2) this.view).addressList(this.modifier, (SnapshotStateList) this.items, this.count, (Function1) this.style, this.fromHistory, this.enabled, (Function1) this.onEvent, (Function2) this.onDragEnd, this.onClick, (Function1) this.onDragStart, (Composer) p0, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2), this.changedFlags3);
                return Unit.INSTANCE;
            // Any kind other than 0, including the 1 set by the button constructor, lands here.
            default:
                AppButtonsKt.appButton(this.modifier, (String) this.view, (ButtonStyle) this.items, (TextStyle) this.style, this.count, (Integer) this.onEvent, this.fromHistory, this.enabled, (Shape) this.onDragStart, (PaddingValues) this.onDragEnd, this.onClick, (Composer) p0, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2), this.changedFlags3);
                return Unit.INSTANCE;
        }
    }
}

/*
 * Defers a text field composable call. The constructor captures the target object, a modifier,
 * three strings, a TrailingButton, two ints, keyboard options, a visual transformation and two
 * callbacks. invoke then replays them with the Composer it receives as its first argument.
 * $r8$classId 0 targets UpdateTextFieldView.BaseTextField, and any other value targets
 * EditEmailFieldView.baseTextField. Both targets receive the same argument order and three flag
 * words, and the result is always Unit.
 */
package app.compose.layout;

import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.input.VisualTransformation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.ui.components.TrailingButton;
import editemail.EditEmailFieldView;

public final class TextFieldRenderCallback implements Function2 {
    public final int $r8$classId;
    public final int flags1;
    public final int flags2;
    public final int flags3;
    public final Object dto;
    public final Modifier modifier;
    public final String param1;
    public final String param2;
    public final TrailingButton param3;
    public final int param4;
    public final KeyboardOptions param5;
    public final VisualTransformation param6;
    public final int param7;
    public final String param8;
    public final Function0 param9;
    public final Function1 param10;

    /**
     * The last int, i6, is the dispatch id, and i3, i4 and i5 become flags1, flags2 and flags3.
     * The object must match the target type for that id, or invoke fails with ClassCastException.
     */
    public TextFieldRenderCallback(Object obj, Modifier modifier, String str, String str2, TrailingButton inputType, int i, KeyboardOptions keyboardOptions, VisualTransformation visualTransformation,
            int i2, String str3, Function0 function0, Function1 function1, int i3, int i4, int i5, int i6) {

        this.$r8$classId = i6;
        this.dto = obj;
        this.modifier = modifier;
        this.param1 = str;
        this.param2 = str2;
        this.param3 = inputType;
        this.param4 = i;
        this.param5 = keyboardOptions;
        this.param6 = visualTransformation;
        this.param7 = i2;
        this.param8 = str3;
        this.param9 = function0;
        this.param10 = function1;
        this.flags1 = i3;
        this.flags2 = i4;
        this.flags3 = i5;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$r8$classId;
        // Two flag words are rewritten before the call: flags1 becomes updateChangedFlags(flags1 |
        // 1) and flags2 becomes updateChangedFlags(flags2), while flags3 is passed raw. With
        // flags1 = 0 and flags2 = 8, the target gets updateChangedFlags(1) and
        // updateChangedFlags(8).
        int i2 = this.flags2;
        int i3 = this.flags1;
        Object obj3 = this.dto;
        switch (i) {
            // After the modifier, the fields go out in declaration order, param1 through param10.
            // So the constructor's string parameters str, str2 and str3 reach the target as its
            // first, second and final string.
            case 0:
                UpdateTextFieldView updateTextFieldView = (UpdateTextFieldView) obj3;
                int i4 = this.param4;
                String str = this.param8;
                String str2 = this.param2;
                Modifier modifier = this.modifier;
                KeyboardOptions keyboardOptions = this.param5;
                Function1 function1 = this.param10;
                VisualTransformation visualTransformation = this.param6;
                Function0 function0 = this.param9;
                int i5 = this.flags3;
                TrailingButton appTextFieldIcon = this.param3;
                String str3 = this.param1;
                int i6 = this.param7;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                updateTextFieldView.BaseTextField(modifier, str3, str2, appTextFieldIcon, i4, keyboardOptions, visualTransformation, i6, str, function0, function1, composer, RecomposeScopeImplKt.updateChangedFlags(i3 | 1), RecomposeScopeImplKt.updateChangedFlags(i2), i5);
                return Unit.INSTANCE;
            // Uses the same mapping as the branch above, only on an EditEmailFieldView taken from
            // dto.
            default:
                EditEmailFieldView editEmailFieldView = (EditEmailFieldView) obj3;
                int i7 = this.param4;
                String str4 = this.param8;
                String str5 = this.param2;
                Modifier modifier2 = this.modifier;
                KeyboardOptions keyboardOptions2 = this.param5;
                Function1 function12 = this.param10;
                VisualTransformation visualTransformation2 = this.param6;
                Function0 function02 = this.param9;
                int i8 = this.flags3;
                TrailingButton appTextFieldIcon2 = this.param3;
                String str6 = this.param1;
                int i9 = this.param7;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                editEmailFieldView.baseTextField(modifier2, str6, str5, appTextFieldIcon2, i7, keyboardOptions2, visualTransformation2, i9, str4, function02, function12, composer2, RecomposeScopeImplKt.updateChangedFlags(i3 | 1), RecomposeScopeImplKt.updateChangedFlags(i2), i8);
                return Unit.INSTANCE;
        }
    }
}

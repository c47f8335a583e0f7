/*
 * Captures all inputs of one AppOutlinedTextFieldWithLabel call in nineteen final fields. invoke
 * reads them into locals, casts the composer and discards the boxed changed value. It then
 * forwards the sixteen value fields in declaration order, followed by the composer and three flag
 * words, and returns Unit.
 */
package app.ui.components;

import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.material.TextFieldColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.input.VisualTransformation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Restart lambda that calls AppOutlinedTextFieldWithLabel again with the captured arguments. */
public final class TextFieldComposable implements Function2 {
    public final Modifier modifier;
    public final String value;
    public final String placeholder;
    public final int maxLines;
    public final boolean enabled;
    public final TextStyle textStyle;
    /**
     * A TrailingButton, forwarded seventh, right after textStyle.
     */
    public final TrailingButton colors;
    public final boolean singleLine;
    public final KeyboardOptions keyboardOptions;
    public final KeyboardActions keyboardActions;
    public final VisualTransformation visualTransformation;
    public final boolean readOnly;
    public final int minLines;
    public final TextFieldColors textFieldColors;
    public final Function2 trailingIcon;
    public final Function1 onValueChange;
    /**
     * First changed word; its lowest bit is set before updateChangedFlags, unlike changedFlags2.
     */
    public final int changedFlags;
    /**
     * Second changed word; it goes through updateChangedFlags with no bits added.
     */
    public final int changedFlags2;
    /**
     * Forwarded as the very last argument without passing through updateChangedFlags.
     */
    public final int flags;

    public TextFieldComposable(Modifier modifier, String value, String placeholder, int maxLines, boolean enabled, TextStyle textStyle, TrailingButton colors, boolean singleLine, KeyboardOptions keyboardOptions, KeyboardActions keyboardActions, VisualTransformation visualTransformation, boolean readOnly, int minLines, TextFieldColors textFieldColors, Function2 trailingIcon, Function1 onValueChange, int changedFlags, int changedFlags2, int flags) {
        this.modifier = modifier;
        this.value = value;
        this.placeholder = placeholder;
        this.maxLines = maxLines;
        this.enabled = enabled;
        this.textStyle = textStyle;
        this.colors = colors;
        this.singleLine = singleLine;
        this.keyboardOptions = keyboardOptions;
        this.keyboardActions = keyboardActions;
        this.visualTransformation = visualTransformation;
        this.readOnly = readOnly;
        this.minLines = minLines;
        this.textFieldColors = textFieldColors;
        this.trailingIcon = trailingIcon;
        this.onValueChange = onValueChange;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Modifier m = modifier;
        String value = this.value;
        // These locals are named unlike their fields; for example, label holds placeholder and
        // leadingAnyOf holds maxLines, and the call relies only on position.
        String label = this.placeholder;
        int leadingAnyOf = this.maxLines;
        boolean isSpecified = this.enabled;
        TextStyle trailingColor = this.textStyle;
        TrailingButton trailingButton = this.colors;
        boolean trailingEnabled = this.singleLine;
        KeyboardOptions trailingOnClick = this.keyboardOptions;
        KeyboardActions isInteractive = this.keyboardActions;
        VisualTransformation resolveIconColor = this.visualTransformation;
        boolean resolveCompletionTint = this.readOnly;
        int appTextFieldColorStandard = this.minLines;
        TextFieldColors indicatorText = this.textFieldColors;
        Function2 defaultTextFieldColors = this.trailingIcon;
        Function1 suffixOnClick = this.onValueChange;
        int updateChangedFlags = this.flags;
        // The casts throw ClassCastException if composer is not a Composer or changed is not an
        // Integer, and the unboxed value is dropped.
        Composer info = (Composer) composer;
        ((Integer) changed).intValue();
        // Position matters: swapping two arguments of the same type, such as the booleans enabled,
        // singleLine and readOnly, would still compile but would change the field's behavior;
        // changedFlags | 1 turns, for example, 0 into 1.
        AppTextComponents.AppOutlinedTextFieldWithLabel(m, value, label, leadingAnyOf, isSpecified, trailingColor, trailingButton, trailingEnabled, trailingOnClick, isInteractive, resolveIconColor, resolveCompletionTint, appTextFieldColorStandard, indicatorText, defaultTextFieldColors, suffixOnClick, info, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2), updateChangedFlags);
        // Unit is returned because Function2 must yield an object; the call's effect lies in the
        // composition itself.
        return Unit.INSTANCE;
    }
}

/*
 * Captures the twenty arguments of one AppTextComponents.AppOutlinedTextField call so the text
 * field can be recomposed later with a new Composer. invoke copies each stored field into a local,
 * normalizes the two changed masks and calls AppOutlinedTextField, returning Unit. The
 * TextFieldValue is captured at construction, so a replay shows the value held then, not any later
 * edit.
 */
package app.ui.components;

import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.material.TextFieldColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.input.VisualTransformation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextFieldLambda implements Function2 {
    public final Modifier modifier;
    public final TextFieldValue value;
    public final String label;
    public final int minLines;
    public final boolean enabled;
    public final TextStyle textStyle;
    /**
     * Stored and passed on with its declared TrailingButton type; this class never calls it.
     */
    public final TrailingButton interactionSource;
    public final boolean readOnly;
    public final KeyboardOptions keyboardOptions;
    public final KeyboardActions keyboardActions;
    public final VisualTransformation visualTransformation;
    public final boolean singleLine;
    /**
     * minLines, maxLines and lineHeight are all ints, as enabled, readOnly and singleLine are all
     * booleans. Only their positions in the final call keep them apart.
     */
    public final int maxLines;
    public final int lineHeight;
    public final TextFieldColors colors;
    public final Function2 leadingIcon;
    /**
     * Callback handed to AppOutlinedTextField; it is not called from this class.
     */
    public final Function1 onValueChange;
    public final int changed;
    /**
     * Second changed mask for parameters beyond the first mask's capacity; it stays free of the
     * forced bit.
     */
    public final int changed1;
    public final int defaults;

    public TextFieldLambda(final Modifier modifier, final TextFieldValue value, final String label, final int minLines, final boolean enabled, final TextStyle textStyle, final TrailingButton interactionSource, final boolean readOnly, final KeyboardOptions keyboardOptions, final KeyboardActions keyboardActions, final VisualTransformation visualTransformation, final boolean singleLine, final int maxLines, final int lineHeight, final TextFieldColors colors, final Function2 leadingIcon, final Function1 onValueChange, final int changed, final int changed1, final int defaults) {
        this.modifier = modifier;
        this.value = value;
        this.label = label;
        this.minLines = minLines;
        this.enabled = enabled;
        this.textStyle = textStyle;
        this.interactionSource = interactionSource;
        this.readOnly = readOnly;
        this.keyboardOptions = keyboardOptions;
        this.keyboardActions = keyboardActions;
        this.visualTransformation = visualTransformation;
        this.singleLine = singleLine;
        this.maxLines = maxLines;
        this.lineHeight = lineHeight;
        this.colors = colors;
        this.leadingIcon = leadingIcon;
        this.onValueChange = onValueChange;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        final Modifier modifier = this.modifier;
        final TextFieldValue value = this.value;
        final String label = this.label;
        final int minLines = this.minLines;
        final boolean enabled = this.enabled;
        final TextStyle textStyle = this.textStyle;
        final TrailingButton interactionSource = this.interactionSource;
        final boolean readOnly = this.readOnly;
        final KeyboardOptions keyboardOptions = this.keyboardOptions;
        final KeyboardActions keyboardActions = this.keyboardActions;
        final VisualTransformation visualTransformation = this.visualTransformation;
        final boolean singleLine = this.singleLine;
        final int maxLines = this.maxLines;
        final int lineHeight = this.lineHeight;
        final TextFieldColors colors = this.colors;
        final Function2 leadingIcon = this.leadingIcon;
        final Function1 onValueChange = this.onValueChange;
        // Reading defaults before the masks has no effect on the result, since none of these reads
        // depends on another.
        final int defaults = this.defaults;
        // Bit 0 is ORed into the first mask only, marking the replay as forced so the text field
        // body runs even when every input compares equal.
        final int changed3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        final int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        // Arguments must follow AppOutlinedTextField's exact order, with the Composer after
        // onValueChange and then both masks and defaults. Reordering same-typed neighbours
        // compiles without error but misroutes values.
        AppTextComponents.AppOutlinedTextField(modifier, value, label, minLines, enabled, textStyle, interactionSource, readOnly, keyboardOptions, keyboardActions, visualTransformation, singleLine, maxLines, lineHeight, colors, leadingIcon, onValueChange, composer, changed3, changed2, defaults);
        return Unit.INSTANCE;
    }
}

/*
 * Stores the arguments of one AppClickableText call so that call can be replayed later. The
 * constructor captures the text, the line limits, the click callback and two flag words. invoke
 * re-runs AppClickableText with them against whichever Composer it is handed. All fields are
 * final, so every replay passes the same references.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AnnotatedTextRecomposer implements Function2 {

    public AnnotatedTextRecomposer(AnnotatedString text, Modifier modifier, long color, TextStyle textStyle, int maxLines, int minLines, int overflow, Function1 onClick, int changedFlags, int defaultFlags) {
        this.text = text;
        this.modifier = modifier;
        this.color = color;
        this.style = textStyle;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.overflow = overflow;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    public final AnnotatedString text;
    public final Modifier modifier;
    public final long color;
    public final TextStyle style;
    public final int maxLines;
    public final int minLines;
    public final int overflow;
    public final Function1 onClick;
    /**
     * This flag word is handed back on every replay. invoke first ORs in the lowest bit, so 4
     * becomes 5, and then passes the result through updateChangedFlags.
     */
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * Only the first argument is used, and it must be a Composer or the cast fails; the second
     * argument is ignored. The method returns Unit.INSTANCE to satisfy the Kotlin function
     * contract.
     */
    @Override
    public final Object invoke(Object object, Object object2) {

        AnnotatedString text = this.text;
        Modifier modifier = this.modifier;
        long color = this.color;
        TextStyle textStyle = this.style;
        int maxLines = this.maxLines;
        int minLines = this.minLines;
        int overflow = this.overflow;
        Function1 onClick = this.onClick;
        int defaultFlags = this.defaultFlags;

        Composer $composer = (Composer) object;
        AppTextComponentsKt.AppClickableText(text, modifier, color, textStyle, maxLines, minLines, overflow, onClick, $composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
        return Unit.INSTANCE;
    }
}

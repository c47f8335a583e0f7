/*
 * invoke takes a composer and a boxed changed value, discards the value of the latter, and
 * forwards the stored fields to AppTextWithAnnotations in declaration order, returning Unit.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Restart lambda that calls AppTextWithAnnotations again with the captured arguments. */
public final class AnnotatedTextComposable implements Function2 {
    public final AnnotatedString text;
    public final Modifier modifier;
    public final long color;
    public final TextStyle textStyle;
    public final int softWrap;
    public final int overflow;
    public final int maxLines;
    public final Map links;
    public final Function1 onTextLayout;
    /**
     * changedFlags is passed on only after its lowest bit is set; flags goes through unchanged as
     * the final argument.
     */
    public final int changedFlags;
    public final int flags;

    public AnnotatedTextComposable(AnnotatedString text, Modifier modifier, long color, TextStyle textStyle, int softWrap, int overflow, int maxLines, Map links, Function1 onTextLayout, int changedFlags, int flags) {
        this.text = text;
        this.modifier = modifier;
        this.color = color;
        this.textStyle = textStyle;
        this.softWrap = softWrap;
        this.overflow = overflow;
        this.maxLines = maxLines;
        this.links = links;
        this.onTextLayout = onTextLayout;
        this.changedFlags = changedFlags;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        AnnotatedString text = this.text;
        Modifier m = modifier;
        long color = this.color;
        // Only argument position matters below: these locals hold textStyle, softWrap, overflow,
        // maxLines, links and onTextLayout in that order, whatever their names.
        TextStyle resolveTextColor = this.textStyle;
        int textStyleColor = this.softWrap;
        int textStyleWithColor = this.overflow;
        int semibold12TextStyle = this.maxLines;
        Map textStyleWithColor1 = this.links;
        Function1 textStyleWithColor0 = this.onTextLayout;
        int updateChangedFlags = this.flags;
        // The casts throw ClassCastException if composer is not a Composer or changed is not an
        // Integer; the unboxed changed value is discarded, so it never affects the flags passed
        // on.
        Composer info = (Composer) composer;
        ((Integer) changed).intValue();
        // changedFlags | 1 sets the lowest bit before updateChangedFlags runs; for example, a
        // captured 4 becomes 5.
        AppTextComponents.AppTextWithAnnotations(text, m, color, resolveTextColor, textStyleColor, textStyleWithColor, semibold12TextStyle, textStyleWithColor1, textStyleWithColor0, info, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), updateChangedFlags);
        return Unit.INSTANCE;
    }
}

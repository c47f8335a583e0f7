/*
 * Captures the parameters of one RatingBarKt.RatingBar call and re-issues it with the Composer
 * given to invoke. Values are forwarded in constructor order. Only changedFlags is altered: its
 * lowest bit is set and it is passed through updateChangedFlags. The second invoke argument is not
 * read.
 */
package app.ui.reorder;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ImageBitmap;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ImageContent implements Function2 {
    public final float alpha;
    public final long background;
    public final int changedFlags;
    public final int contentIndex;
    /**
     * Plain int forwarded to RatingBar next to tint; its meaning is decided by the callee, not
     * here.
     */
    public final int colorFilterIndex;
    public final float size;
    public final long tint;
    public final Modifier modifier;
    public final ImageBitmap image;

    public ImageContent(Modifier modifier, float size, ImageBitmap image, int colorFilterIndex, long tint, long background, float alpha, int changedFlags, int contentIndex) {
        this.modifier = modifier;
        this.size = size;
        this.image = image;
        this.colorFilterIndex = colorFilterIndex;
        this.tint = tint;
        this.background = background;
        this.alpha = alpha;
        this.changedFlags = changedFlags;
        this.contentIndex = contentIndex;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Modifier modifier = this.modifier;
        float size = this.size;
        ImageBitmap image = this.image;
        int colorFilterIndex = this.colorFilterIndex;
        long tint = this.tint;
        long background = this.background;
        float alpha = this.alpha;
        // contentIndex goes last without change, after the adjusted flag word, matching the
        // callee's parameter order.
        RatingBarKt.RatingBar(modifier, size, image, colorFilterIndex, tint, background, alpha, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), contentIndex);
        return Unit.INSTANCE;
    }
}

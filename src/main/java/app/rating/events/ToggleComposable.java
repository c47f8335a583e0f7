/*
 * Function2 that calls NetPromoterScoreView.emojiRatingItem again with the captured index, enabled
 * flag, timestamp and onAction, taking the Composer from its first argument. The Integer second
 * argument is only unboxed. The stored flags get their low bit set and pass through
 * updateChangedFlags, so flags 2 is sent as 3 before normalization.
 */
package app.rating.events;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ToggleComposable implements Function2 {
    public final NetPromoterScoreView owner;
    public final int index;
    public final Boolean enabled;
    public final long timestamp;
    public final Function0 onAction;
    public final int flags;

    public ToggleComposable(NetPromoterScoreView owner, int index, Boolean enabled, long timestamp, Function0 onAction, int flags) {
        this.owner = owner;
        this.index = index;
        this.enabled = enabled;
        this.timestamp = timestamp;
        this.onAction = onAction;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        this.owner.emojiRatingItem(this.index, this.enabled, this.timestamp, this.onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}

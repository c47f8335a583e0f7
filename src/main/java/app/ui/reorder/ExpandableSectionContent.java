/*
 * Stores the arguments of one SwitchKt.appSwitch call and replays it when given a Composer,
 * returning Unit. The changed argument passed to invoke is ignored. Instead, the stored
 * changedFlags value has its lowest bit set and goes through updateChangedFlags. contentIndex is
 * passed unchanged as the last parameter.
 */
package app.ui.reorder;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ExpandableSectionContent implements Function2 {
    public final int changedFlags;
    public final int contentIndex;
    public final boolean enabled;
    public final boolean expanded;
    public final Modifier modifier;
    /**
     * Callback forwarded as-is to appSwitch; this class never calls it itself.
     */
    public final Function1 onExpandedChange;

    public ExpandableSectionContent(Modifier modifier, boolean expanded, boolean enabled, Function1 onExpandedChange, int changedFlags, int contentIndex) {
        this.modifier = modifier;
        this.expanded = expanded;
        this.enabled = enabled;
        this.onExpandedChange = onExpandedChange;
        this.changedFlags = changedFlags;
        this.contentIndex = contentIndex;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Modifier modifier = this.modifier;
        boolean expanded = this.expanded;
        boolean enabled = this.enabled;
        Function1 onExpandedChange = this.onExpandedChange;
        SwitchKt.appSwitch(modifier, expanded, enabled, onExpandedChange, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), contentIndex);
        return Unit.INSTANCE;
    }
}

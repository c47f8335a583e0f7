/*
 * Keeps every argument of one SearchPlaceOnMapComposables.Marker call so that Marker can be run
 * again later with only a Composer supplied. The constructor captures the constraint scope, both
 * layout references, the marker and panel flags, the location view state and the caller's changed
 * mask. invoke casts its first argument to Composer and unboxes its second argument, then discards
 * it. It then replays Marker with the stored values.
 */
package app.ui.gps;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.constraintlayout.compose.ConstrainedLayoutReference;
import androidx.constraintlayout.compose.ConstraintLayoutScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ConstrainedContentComposable implements Function2 {
    public final boolean $bottomPanelVisible;
    /**
     * Caller's changed bitmask, reused unchanged on every replay.
     */
    public final int $$changed;
    public final boolean $extendedMarker;
    public final ConstrainedLayoutReference $lock;
    public final boolean $markerVisible;
    public final ConstrainedLayoutReference $vLine;
    public final ConstraintLayoutScope $this_ConstrainedContentComposable;
    public final CurrentPlaceLocation $viewState;
    public final SearchPlaceOnMapComposables composables;

    public ConstrainedContentComposable(SearchPlaceOnMapComposables searchPlaceOnMapComposables, ConstraintLayoutScope constraintLayoutScope, ConstrainedLayoutReference lock, ConstrainedLayoutReference vLine, boolean extendedMarker, boolean markerVisible, CurrentPlaceLocation currentPlaceLocation, boolean bottomPanelVisible, int changed) {
        this.composables = searchPlaceOnMapComposables;
        this.$this_ConstrainedContentComposable = constraintLayoutScope;
        this.$lock = lock;
        this.$vLine = vLine;
        this.$extendedMarker = extendedMarker;
        this.$markerVisible = markerVisible;
        this.$viewState = currentPlaceLocation;
        this.$bottomPanelVisible = bottomPanelVisible;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        ((Integer) p1).intValue();
        // Bit 0 of the stored mask is set before it goes through updateChangedFlags; for example,
        // 4 becomes 5. A second argument that is not an Integer fails at the cast above.
        this.composables.Marker(this.$this_ConstrainedContentComposable, this.$lock, this.$vLine, this.$extendedMarker, this.$markerVisible, this.$viewState, this.$bottomPanelVisible, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}

/*
 * Captures one call to SearchPlaceOnMapComposables.SelectZoneContent so that invoke can replay it
 * given only a Composer. That call takes the view state, the host View, the back and save flags,
 * and the select, dismiss and save callbacks. The integer second argument is unboxed and ignored.
 */
package app.ui.gps;

import android.view.View;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentComposable implements Function2 {
    public final boolean $canBeSaved;
    public final int $$changed;
    public final boolean $enableBackButton;
    public final Function0 $onDismiss;
    public final Function0 $onSave;
    public final Function1 $onSelect;
    public final SearchPlaceOnMapComposables $this_ContentComposable;
    public final View $view;
    public final ViewModel2 $viewState;

    public ContentComposable(SearchPlaceOnMapComposables searchPlaceOnMapComposables, ViewModel2 viewState, View view, boolean enableBackButton, boolean canBeSaved, Function1 onSelect, Function0 onDismiss, Function0 onSave, int changed) {
        this.$this_ContentComposable = searchPlaceOnMapComposables;
        this.$viewState = viewState;
        this.$view = view;
        this.$enableBackButton = enableBackButton;
        this.$canBeSaved = canBeSaved;
        this.$onSelect = onSelect;
        this.$onDismiss = onDismiss;
        this.$onSave = onSave;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        ((Integer) p1).intValue();
        // The stored changed mask has bit 0 set, so 2 becomes 3, and is then passed through
        // updateChangedFlags. Each replay therefore hands SelectZoneContent the same adjusted
        // mask.
        this.$this_ContentComposable.SelectZoneContent(this.$viewState, this.$view, this.$enableBackButton, this.$canBeSaved, this.$onSelect, this.$onDismiss, this.$onSave, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}

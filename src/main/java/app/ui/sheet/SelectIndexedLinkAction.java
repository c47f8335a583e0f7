/*
 * Click action for a card-style entry. It marks position baseIndex plus offset as selected in a
 * set held in state, then reports an OnPaymentCard carrying the url to onSelect.
 */
package app.ui.sheet;

import androidx.compose.runtime.MutableState;

import java.util.Set;

import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SelectIndexedLinkAction implements Function0 {
    public final int baseIndex;
    public final int offset;
    public final Function2 onSelect;
    public final MutableState selectedState;
    public final String url;

    public SelectIndexedLinkAction(int baseIndex, int offset, Function2 onSelect, String url, MutableState selectedState) {
        this.baseIndex = baseIndex;
        this.offset = offset;
        this.onSelect = onSelect;
        this.url = url;
        this.selectedState = selectedState;
    }

    @Override
    public final Object invoke() {
        // plus builds a new set that is written back, so state observers see a changed value; e.g.
        // base 2 and offset 1 add 3, and if 3 is already present the set stays equal.
        this.selectedState.setValue(SetsKt.plus((Set) this.selectedState.getValue(), Integer.valueOf(this.baseIndex + this.offset)));
        // The second argument is FALSE here, while the cancel path in ToggleLambda passes TRUE.
        this.onSelect.invoke(new OnPaymentCard(this.url), Boolean.FALSE);
        return Unit.INSTANCE;
    }
}

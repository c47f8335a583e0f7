/*
 * Reads one value from a LazyListState, chosen by mode. Modes 0 and 2 give the visible item infos,
 * mode 1 the first visible index, and mode 3 that index only while no scroll is in progress. Any
 * other mode gives whether the end of the list is in view.
 */
package app.loyalty.ui;

import androidx.compose.foundation.lazy.LazyListItemInfo;
import androidx.compose.foundation.lazy.LazyListState;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class ScrollStateQuery implements Function0 {
    public final int mode;
    public final LazyListState listState;

    public ScrollStateQuery(LazyListState lazyListState, int mode) {
        this.mode = mode;
        this.listState = lazyListState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.mode;
        boolean z = true;
        LazyListState lazyListState = this.listState;
        switch (i) {
            case 0:
                return lazyListState.getLayoutInfo().getVisibleItemsInfo();
            case 1:
                return Integer.valueOf(lazyListState.getFirstVisibleItemIndex());
            case 2:
                return lazyListState.getLayoutInfo().getVisibleItemsInfo();
            case 3:
                Integer index = lazyListState.getFirstVisibleItemIndex();
                // no index while the list is still scrolling
                return lazyListState.isScrollInProgress() ? null : index;
            default:
                LazyListItemInfo lazyListItemInfo = CollectionsKt.lastOrNull(lazyListState.getLayoutInfo().getVisibleItemsInfo());
                // True when the last visible index is at least the total count minus 2; with 20
                // items, a last visible index of 18 gives true and 17 gives false. With nothing
                // visible the index is -999, below any total minus 2, so the result is false.
                return Boolean.valueOf((lazyListItemInfo != null ? lazyListItemInfo.getIndex() : -999) < lazyListState.getLayoutInfo().getTotalItemsCount() + (-2) ? false : z);
        }
    }
}

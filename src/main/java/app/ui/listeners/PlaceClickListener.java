/*
 * Handles clicks on the home and work shortcuts, for two screens. The listener is cast to
 * IndexedListener. With index 0 the source is a NewOrderView and gets a dispatchAction event. With
 * any other index the source is a PlacesEditorView, and its view-action channel is updated with a
 * mapper that yields the home or work action.
 */
package app.ui.listeners;

import android.view.View;

import app.neworder.IndexedListener;
import app.neworder.OnClickHome;
import app.neworder.WorkClickEvent;

import app.mvi.ChanViewAction;
import app.mvi.Channel2;
import kotlin.jvm.functions.Function1;
import orders.placeseditor.HomeClickedAction;
import orders.placeseditor.WorkClickedAction;

import ua.com.soltetec.components.orders.create.NewOrderView;
import ua.com.soltetec.components.orders.create.placeseditor.PlacesEditorView;
import ua.com.soltetec.ui.view.AppPlaceView;

public final class PlaceClickListener implements View.OnClickListener {
    // 0 handles the home click, any other value the work click
    public final int variant;
    /**
     * Must be an IndexedListener whose source type matches its index, or onClick throws
     * ClassCastException.
     */
    public final HomeWorkClickListener listener;

    public PlaceClickListener(HomeWorkClickListener listener, int variant) {
        this.variant = variant;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        int i = this.variant;
        HomeWorkClickListener homeWorkClickListener = this.listener;
        // Variant picks home or work, and the index then picks the screen, so two fields give four
        // outcomes.
        switch (i) {
            case 0:
                int stable = AppPlaceView.$stable;
                switch (((IndexedListener) homeWorkClickListener).index) {
                    case 0:
                        ((NewOrderView) ((IndexedListener) homeWorkClickListener).source).dispatchAction(OnClickHome.instance);
                        return;
                    default:
                        // The channel is cast to Channel2. update receives a function that ignores
                        // its argument and returns HomeClickedAction.INSTANCE for any input.
                        ChanViewAction chanViewAction = ((PlacesEditorView) ((IndexedListener) homeWorkClickListener).source).getChanViewAction();
                        // The home and work branches differ only in the action posted here.
                        Function1 orderOptionsActionMapper = action -> HomeClickedAction.INSTANCE;
                        ((Channel2) chanViewAction).update(orderOptionsActionMapper);
                        return;
                }
            default:
                int stable2 = AppPlaceView.$stable;
                // Same index rule as the home branch, with the work event and action.
                switch (((IndexedListener) homeWorkClickListener).index) {
                    case 0:
                        ((NewOrderView) ((IndexedListener) homeWorkClickListener).source).dispatchAction(WorkClickEvent.INSTANCE);
                        return;
                    default:
                        // As in the home branch, the value posted does not depend on what the
                        // channel currently holds.
                        ChanViewAction chanViewAction2 = ((PlacesEditorView) ((IndexedListener) homeWorkClickListener).source).getChanViewAction();
                        Function1 orderOptionsActionMapper2 = action -> WorkClickedAction.INSTANCE;
                        ((Channel2) chanViewAction2).update(orderOptionsActionMapper2);
                        return;
                }
        }
    }
}

/*
 * Restores the picker after a map operation ends: cancel and finish behave identically, clearing
 * the busy flag, then re-selecting the picked marker when locked or showing the actions otherwise.
 */
package app.orders.route;

import app.map3.CancelFinishListener;
import ua.com.soltetec.ui.view.map.AppMapView;

public final class MapCancelListener implements CancelFinishListener {
    public final PointPicker state;

    public MapCancelListener(PointPicker state) {
        this.state = state;
    }

    @Override
    public final void onCancel() {
        // Cleared first so that neither branch leaves the picker busy.
        state.setBusy(false);
        if (state.isLocked()) {
            ((AppMapView) state.getMap()).selectMarker(state.getSelectedIndex(), true);
        } else {
            state.showActions();
        }
    }

    @Override
    public final void onFinish() {
        state.setBusy(false);
        if (state.isLocked()) {
            ((AppMapView) state.getMap()).selectMarker(state.getSelectedIndex(), true);
        } else {
            state.showActions();
        }
    }
}

/*
 * Runnable that performs one deferred step on a ChatLocationPreviewMapView, picked by mode:
 * reapplying its stored padding or showing a pin at its pending location, mirroring
 * ChatLocationMapTask.
 */
package app.map.ui2;

import app.map2.LatLon;

import ua.com.soltetec.components.orders.accepted.chat.location.map.ChatLocationPreviewMapView;

public final class ChatLocationPreviewTask implements Runnable {
    public final int mode;
    public final ChatLocationPreviewMapView previewMapView;

    public ChatLocationPreviewTask(ChatLocationPreviewMapView chatLocationPreviewMapView, int mode) {
        this.mode = mode;
        this.previewMapView = chatLocationPreviewMapView;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // Needs at least four entries, else get throws IndexOutOfBoundsException.
                java.util.List<Integer> padding = this.previewMapView.getPadding();
                this.previewMapView.setPadding(padding.get(0), padding.get(1), padding.get(2), padding.get(3));
                return;
        }
        // Reached for every mode except 0; a null pending location skips the pin.
        LatLon pendingLatLon = this.previewMapView.getPendingLatLon();
        if (pendingLatLon == null) return;
        this.previewMapView.showPin(pendingLatLon);
    }
}

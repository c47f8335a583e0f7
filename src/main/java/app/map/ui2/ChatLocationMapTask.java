/*
 * Runnable that performs one deferred step on a ChatLocationMapView, picked by mode: reapplying
 * the view's stored padding or showing a pin at its pending location.
 */
package app.map.ui2;

import app.map2.LatLon;

import ua.com.soltetec.components.orders.accepted.chat.location.map.ChatLocationMapView;

public final class ChatLocationMapTask implements Runnable {
    public final int mode;
    public final ChatLocationMapView mapView;

    public ChatLocationMapTask(ChatLocationMapView chatLocationMapView, int mode) {
        this.mode = mode;
        this.mapView = chatLocationMapView;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // The list needs at least four entries; a shorter one makes get throw
                // IndexOutOfBoundsException.
                java.util.List<Integer> padding = this.mapView.getPadding();
                this.mapView.setPadding(padding.get(0), padding.get(1), padding.get(2), padding.get(3));
                return;
        }
        // Any mode but 0 lands here; with no pending location nothing happens.
        LatLon pendingLatLon = this.mapView.getPendingLatLon();
        if (pendingLatLon == null) return;
        this.mapView.showPin(pendingLatLon);
    }
}

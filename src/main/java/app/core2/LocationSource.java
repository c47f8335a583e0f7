package app.core2;

import location.LocationSink;
import rpc.GoogleAppUpdateService;

public final class LocationSource implements LocationSourceInterface {
    public final LocationSink source;

    /**
     * The Google services object is held as the location sink.
     */
    public LocationSource(GoogleAppUpdateService googleServices) {
        this.source = googleServices;
    }
}

package app.core2;

import rpc.GoogleAppUpdateService;
import updates.LocationSink;

public final class LocationSource implements LocationSourceInterface {
    public final LocationSink source;

    /**
     * The Google services object is held as the location sink.
     */
    public LocationSource(GoogleAppUpdateService googleServices) {
        this.source = googleServices;
    }

    /**
     * Starts the Google update flow. Without the Google service nothing starts, and a failed start
     * is dropped, as the update banner stays for another try.
     */
    @Override
    public final void execute() {
        if (source instanceof GoogleAppUpdateService) {
            try {
                ((GoogleAppUpdateService) source).startUpdate();
            } catch (LocationException ignored) {
            }
        }
    }
}

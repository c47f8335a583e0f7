/*
 * Wraps a LocationExecutor as a no-argument callback. Kind 0 starts location updates and returns
 * Unit. Any other kind builds and returns a new LocationProvidersReceiver bound to the executor,
 * so each call yields a fresh receiver.
 */
package app.core2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ua.com.soltetec.executors.LocationExecutor;

public final class LocationCallback2 implements Function0 {
    public final int kind;
    public final LocationExecutor executor;

    public LocationCallback2(LocationExecutor locationExecutor, int kind) {
        this.kind = kind;
        this.executor = locationExecutor;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        LocationExecutor executor = this.executor;
        switch (i) {
            case 0:
                executor.startLocationUpdates();
                return Unit.INSTANCE;
            default:
                return new LocationProvidersReceiver(executor);
        }
    }
}

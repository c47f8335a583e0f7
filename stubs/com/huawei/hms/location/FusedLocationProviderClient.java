// Stand-in for HMS Location Kit FusedLocationProviderClient (Huawei Mobile Services, not served): HMS is missing, so no update ever comes.
package com.huawei.hms.location;

import android.location.Location;
import android.os.Looper;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;

public class FusedLocationProviderClient {

    public Task<Location> getLastLocation() {
        return Task.forException(new ApiException(LocationServices.SERVICE_MISSING, "HMS Core is not installed"));
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        return Task.forException(new ApiException(LocationServices.SERVICE_MISSING, "HMS Core is not installed"));
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        return Task.forResult(null);
    }
}

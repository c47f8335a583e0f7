// Stand-in for HMS Location Kit SettingsClient (Huawei Mobile Services, not served): HMS is missing, so the check fails.
package com.huawei.hms.location;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;

public class SettingsClient {

    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        return Task.forException(new ApiException(LocationServices.SERVICE_MISSING, "HMS Core is not installed"));
    }
}

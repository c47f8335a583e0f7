// Stand-in for HMS Location Kit LocationSettingsResponse (Huawei Mobile Services, not served).
package com.huawei.hms.location;

public class LocationSettingsResponse {
}

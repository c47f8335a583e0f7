// Stand-in for HMS Map Kit OnMapReadyCallback (Huawei Mobile Services, not served).
package com.huawei.hms.maps;

public interface OnMapReadyCallback {
    void onMapReady(HuaweiMap map);
}

// Stand-in for Huawei Location's WifiInfo (com.huawei.location, not served): one scanned Wi-Fi access point.
package com.huawei.location.nlp.network.request.wifi;

public class WifiInfo {
    private final String bssid;
    private final int rssi;
    private final long time;

    public WifiInfo(String bssid, int rssi, long time) {
        this.bssid = bssid;
        this.rssi = rssi;
        this.time = time;
    }

    public String getBssid() {
        return bssid;
    }

    public int getRssi() {
        return rssi;
    }

    public long getTime() {
        return time;
    }
}

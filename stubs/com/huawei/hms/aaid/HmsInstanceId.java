// Stand-in for HMS HmsInstanceId (Huawei Mobile Services, not served): there is no push token here, so the token is empty.
package com.huawei.hms.aaid;

import android.content.Context;

public class HmsInstanceId {

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    public String getToken(String appId, String scope) {
        return "";
    }
}

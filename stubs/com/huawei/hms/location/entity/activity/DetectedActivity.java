// Stand-in for HMS Location Kit DetectedActivity (Huawei Mobile Services, not served): a detected movement and how sure it is.
package com.huawei.hms.location.entity.activity;

public class DetectedActivity {
    private final int type;
    private final int confidence;

    public DetectedActivity(int type, int confidence) {
        this.type = type;
        this.confidence = confidence;
    }

    public int getType() {
        return type;
    }

    /** 0 to 100. */
    public int getConfidence() {
        return confidence;
    }
}

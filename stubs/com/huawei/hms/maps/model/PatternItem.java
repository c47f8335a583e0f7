// Stand-in for HMS Map Kit PatternItem (Huawei Mobile Services, not served): one piece of a dashed line.
package com.huawei.hms.maps.model;

public class PatternItem {
    public final float length;

    PatternItem(float length) {
        this.length = length;
    }
}

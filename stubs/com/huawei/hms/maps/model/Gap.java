// Stand-in for HMS Map Kit Gap (Huawei Mobile Services, not served): a gap in a line pattern.
package com.huawei.hms.maps.model;

public final class Gap extends PatternItem {
    public Gap(float length) {
        super(length);
    }
}

// Stand-in for HMS Map Kit Dot (Huawei Mobile Services, not served): a dot in a line pattern.
package com.huawei.hms.maps.model;

public final class Dot extends PatternItem {
    public Dot() {
        super(0f);
    }
}

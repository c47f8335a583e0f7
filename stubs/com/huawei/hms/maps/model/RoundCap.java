// Stand-in for HMS Map Kit RoundCap (Huawei Mobile Services, not served): a rounded line end.
package com.huawei.hms.maps.model;

public final class RoundCap extends Cap {
}

// Stand-in for HMS Map Kit Cap (Huawei Mobile Services, not served): how a line ends.
package com.huawei.hms.maps.model;

public class Cap {
}

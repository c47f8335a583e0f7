// Stand-in for the Zoho WMS client's WmsService (com.zoho.wms.common, not served): names the push service that a connection is for.
package com.zoho.wms.common;

public class WmsService {
    private final String name;

    /** @param name the service's name, such as "IM" */
    public WmsService(String name) {
        this.name = name;
    }
}

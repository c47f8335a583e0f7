// Stand-in for the Zoho WMS client's WMSAnnonUser (com.zoho.wms.common.pex.credentials, not served): an anonymous user's credentials for a push connection.
package com.zoho.wms.common.pex.credentials;

public class WMSAnnonUser extends PEXCredentials {
    private final String id;

    /** @param id the anonymous user's id */
    public WMSAnnonUser(String id) {
        this.id = id;
    }
}

// Stand-in for the Zoho WMS client's PEXCredentials (com.zoho.wms.common.pex.credentials, not served): who a push connection is for.
package com.zoho.wms.common.pex.credentials;

public abstract class PEXCredentials {
    private String userName;

    public void setUserName(String userName) {
        this.userName = userName;
    }
}

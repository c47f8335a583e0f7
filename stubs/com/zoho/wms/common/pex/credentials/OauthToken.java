// Stand-in for the Zoho WMS client's OauthToken (com.zoho.wms.common.pex.credentials, not served): a signed-in user's credentials for a push connection.
package com.zoho.wms.common.pex.credentials;

public class OauthToken extends PEXCredentials {
    private final String token;
    private final long expiryTime;
    private String userscope;
    private String oprscope;

    /** @param expiryTime when the token expires, in milliseconds; 0 when not known */
    public OauthToken(String token, long expiryTime) {
        this.token = token;
        this.expiryTime = expiryTime;
    }

    /** The user scope the token grants, such as "basic". */
    public void setUserscope(String userscope) {
        this.userscope = userscope;
    }

    /** The operations the token allows, such as "READ". */
    public void setOprscope(String oprscope) {
        this.oprscope = oprscope;
    }
}

// Stand-in for the Zoho WMS client's PEXException (com.zoho.wms.common.pex, not served): a failed push connection request.
package com.zoho.wms.common.pex;

public class PEXException extends Exception {
}

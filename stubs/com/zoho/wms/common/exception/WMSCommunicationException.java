// Stand-in for the Zoho WMS client's WMSCommunicationException (com.zoho.wms.common.exception, not served): a failure to talk to the push server.
package com.zoho.wms.common.exception;

public class WMSCommunicationException extends Exception {
}

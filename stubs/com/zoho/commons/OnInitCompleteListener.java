// Stand-in for the Zoho SalesIQ SDK's OnInitCompleteListener (not served): told when starting the SDK is over.
package com.zoho.commons;

public interface OnInitCompleteListener {
    void onInitComplete();
}

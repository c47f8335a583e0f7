// Stand-in for the Zoho SalesIQ calls SDK's BannerType (not served): how an ongoing call is shown outside its screen.
package com.zoho.zsiqcore.av.model.enumTypes;

public enum BannerType {
    PIP_MODE
}

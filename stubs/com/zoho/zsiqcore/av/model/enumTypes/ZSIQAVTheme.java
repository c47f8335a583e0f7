// Stand-in for the Zoho SalesIQ calls SDK's ZSIQAVTheme (not served): the call screen's theme.
package com.zoho.zsiqcore.av.model.enumTypes;

public enum ZSIQAVTheme {
    LIGHT,
    DARK
}

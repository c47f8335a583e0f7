// Stand-in for the Zoho SalesIQ SDK's OpenResourceListener (not served): told when a help article opens.
package com.zoho.livechat.android.modules.knowledgebase.ui.listeners;

public interface OpenResourceListener {
}

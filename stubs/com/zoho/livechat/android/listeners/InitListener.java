// Stand-in for the Zoho SalesIQ SDK's InitListener (not served): told how starting the SDK went.
package com.zoho.livechat.android.listeners;

public interface InitListener {
    void onInitSuccess();

    void onInitError(int errorCode, String errorMessage);
}

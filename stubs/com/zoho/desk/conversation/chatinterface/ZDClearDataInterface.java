// Stand-in for the Zoho Desk chat SDK's ZDClearDataInterface (com.zoho.desk.conversation.chatinterface, not served): hears how clearing the chat's data ended.
package com.zoho.desk.conversation.chatinterface;

public interface ZDClearDataInterface {
    void onClearedSuccess();

    void onFailed(Throwable e);
}

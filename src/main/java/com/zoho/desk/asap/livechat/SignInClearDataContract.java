/*
 * Runs the shared clear-data flow in ZDUtil.clearData whenever signInSuccess is invoked. That flow
 * wipes the chat SDK state, the local database tables and the attachment files, and the success
 * and failure callbacks are left empty.
 */
package com.zoho.desk.asap.livechat;

import android.content.Context;

import com.zoho.desk.asap.api.util.APIProviderContract;
import com.zoho.desk.conversation.chatinterface.ZDClearDataInterface;

final class SignInClearDataContract implements APIProviderContract.AuthenticationContract {
    @Override
    public void signInSuccess(Context context) {
        //clear local data on sign-in
        ZDUtil.clearData(new ZDClearDataInterface() {
            @Override
            public void onClearedSuccess() {

            }

            @Override
            public void onFailed(Throwable e) {

            }
        });
    }
}

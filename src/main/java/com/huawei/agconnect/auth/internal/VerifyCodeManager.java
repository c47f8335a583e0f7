/*
 * Sends verification code requests for an email address, or for a phone number built from a
 * country code and number. Each public method turns its input into a VerifyCodeRequest with
 * buildRequest and posts it through this class's own AuthBackend in sendRequest. It then either
 * returns the resulting source.a or, in the callback overloads, attaches listeners that pass the
 * outcome to an OnVerifyCodeCallBack. A response that arrives but is not successful becomes an
 * AGCAuthException, while a successful one is reduced to its shortest interval and validity
 * period.
 */
package com.huawei.agconnect.auth.internal;

import com.huawei.agconnect.AGConnectInstance;
import com.huawei.agconnect.auth.AGCAuthException;
import com.huawei.agconnect.auth.VerifyCodeResult;
import com.huawei.agconnect.auth.VerifyCodeSettings;
import com.huawei.agconnect.auth.internal.server.AuthBackend;
import com.huawei.agconnect.auth.internal.server.request.VerifyCodeRequest;
import com.huawei.agconnect.auth.internal.server.response.VerifyCodeResponse;
import com.huawei.agconnect.auth.internal.util.AuthUtils;

import r9.d_2;
import r9.e_2;
import r9.f_2;
import r9.g_2;
import r9.h_2;

/**
 * Requests verification codes for email and phone accounts.
 *
 */
public class VerifyCodeManager {
    /**
     * Created in the constructor from the given instance; it is a separate object from the backend
     * that AuthServiceImpl creates.
     */
    private AuthBackend authBackend;

    /**
     * Converts the posted response. Success yields a VerifyCodeResult with the server's shortest
     * interval and validity period, a response that reports failure becomes an AGCAuthException,
     * and a failed post forwards its exception.
     */
    private f_2 sendRequest(VerifyCodeRequest request) {
        final g_2 source = new g_2();
        f_2 verifyCodeTask = authBackend.post(request, VerifyCodeResponse.class);
        verifyCodeTask.f(new e_2<VerifyCodeResponse>() {
            @Override
            public void onSuccess(VerifyCodeResponse verifyCodeResponse) {
                if (verifyCodeResponse.isSuccess()) {
                    source.b(new VerifyCodeResult(verifyCodeResponse.getShortestInterval(), verifyCodeResponse.getValidityPeriod()));
                } else {
                    AGCAuthException exp = new AGCAuthException(verifyCodeResponse);
                    source.a(exp);
                }
            }
        });
        verifyCodeTask.d(new d_2() {
            @Override
            public void onFailure(Exception e) {
                source.a(e);
            }
        });
        return source.a;
    }

    public f_2 requestVerifyCode(String email, VerifyCodeSettings verifyCodeSettings) {
        return sendRequest(buildRequest(email, null, verifyCodeSettings));
    }

    /**
     * The email slot is null in the phone request, and the phone string comes from
     * AuthUtils.buildPhoneNumber.
     */
    public f_2 requestVerifyCode(String countryCode, String phone, VerifyCodeSettings verifyCodeSettings) {
        return sendRequest(buildRequest(null, AuthUtils.buildPhoneNumber(countryCode, phone), verifyCodeSettings));
    }

    /**
     * A null callback throws before anything is sent. Afterwards the callback receives either the
     * interval and validity period taken from the VerifyCodeResult, or the exception.
     */
    private void sendRequestWithCallback(VerifyCodeRequest request, final VerifyCodeSettings.OnVerifyCodeCallBack callback) {
        if (callback == null) {
            throw new IllegalArgumentException("callback can not be null.");
        }

        f_2 task = sendRequest(request);
        task.e(h_2.d.c, new e_2<VerifyCodeResult>() {
            @Override
            public void onSuccess(VerifyCodeResult verifyCodeResponse) {
                callback.onVerifySuccess(verifyCodeResponse.getShortestInterval(), verifyCodeResponse.getValidityPeriod());
            }
        });
        task.c(h_2.d.c, new d_2() {
            @Override
            public void onFailure(Exception e) {
                callback.onVerifyFailure(e);
            }
        });
    }

    public void requestVerifyCode(String email, VerifyCodeSettings verifyCodeSettings, VerifyCodeSettings.OnVerifyCodeCallBack callBack) {
        sendRequestWithCallback(buildRequest(email, null, verifyCodeSettings), callBack);
    }

    public void requestVerifyCode(String countryCode, String phone, VerifyCodeSettings verifyCodeSettings, VerifyCodeSettings.OnVerifyCodeCallBack callBack) {
        sendRequestWithCallback(buildRequest(null, AuthUtils.buildPhoneNumber(countryCode, phone), verifyCodeSettings), callBack);
    }

    /**
     * Null settings throw IllegalArgumentException, so every request method here fails
     * synchronously rather than through the returned value. Callers pass null for whichever of
     * email and phone they do not use. Action and language are always copied, but the send
     * interval only when it is non-zero, so a value of 0 leaves it unset by this method.
     */
    private VerifyCodeRequest buildRequest(String email, String phone, VerifyCodeSettings settings) {
        if (settings == null) {
            throw new IllegalArgumentException("invalid verifyCodeSettings.");
        }

        VerifyCodeRequest request = new VerifyCodeRequest();
        request.setEmail(email);
        request.setPhone(phone);
        request.setAction(settings.getAction());
        request.setLang(settings.getLang());
        if(settings.getSendInterval() != 0) {
            request.setSendInterval(settings.getSendInterval());
        }
        return request;
    }

    public VerifyCodeManager(AGConnectInstance instance) {
        authBackend = new AuthBackend(instance);
    }

}

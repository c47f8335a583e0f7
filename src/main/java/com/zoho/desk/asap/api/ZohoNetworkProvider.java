/*
 * Builds a preconfigured OkHttp client builder for the SDK's API calls. It sets BASIC logging
 * routed through the SDK logger, an optional 5 MB disk cache, two-minute timeouts and fixed
 * identification headers on every request, and below API 22 it adds a custom SSL socket factory.
 * The caller gets the builder unbuilt and may add settings before calling build.
 */
package com.zoho.desk.asap.api;

import android.os.Build;

import com.zoho.desk.asap.api.util.APIProviderUtil;
import com.zoho.desk.asap.api.util.ZohoDeskAPIImpl;
import com.zoho.desk.common.ZohoDeskCommonUtil;
import com.zoho.desk.common.ZohoDeskSSLSocketFactory;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class ZohoNetworkProvider {

    public static OkHttpClient.Builder getClientBuilder() {

        // BASIC logs only the request and response lines, not headers or bodies.
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                ZohoDeskPortalSDK.Logger.checkAndLogMessage(message);
            }
        }).setLevel(HttpLoggingInterceptor.Level.BASIC);

        // The cache stays null, so caching is off, when no cache directory has been set.
        Cache cache = null;

        if (ZohoDeskAPIImpl.getNetworkCacheDir() != null) {
            // 5 * 1024 * 1024 = 5,242,880 bytes of disk cache.
            int cacheSize = 5 * 1024 * 1024; // 5 MB
            cache = new Cache(ZohoDeskAPIImpl.getNetworkCacheDir(), cacheSize);
        }

        final OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                .readTimeout(2, TimeUnit.MINUTES)
                .connectTimeout(2, TimeUnit.MINUTES)
                .writeTimeout(2, TimeUnit.MINUTES)
                .cache(cache);

        // Application interceptors run in the order they are added, so the logger sees each
        // request before the header interceptor below adds its headers.
        clientBuilder.addInterceptor(loggingInterceptor);

        //To Add Custom Header
        clientBuilder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();

                // Request customization: add request headers
                Request.Builder requestBuilder = original.newBuilder();
                // If addHeader rejects a value with IllegalArgumentException, headers added before
                // it are kept, later ones are skipped, and the request still proceeds.
                try {
                    requestBuilder.addHeader("user-agent", ZohoDeskCommonUtil.getUserAgentToSend());
                    requestBuilder.addHeader("referer", APIProviderUtil.getReferer());
                    requestBuilder.addHeader("X-ZOHO-SERVICE", "asap-android");
                } catch (IllegalArgumentException ignored) {
                }

                return chain.proceed(requestBuilder.build());
            }
        });

        //Use the SDK's own SSL socket factory below API 22
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            // If the factory cannot be created, the exception is swallowed and the platform
            // default socket factory stays in use.
            try {
                ZohoDeskSSLSocketFactory sslSocketFactory = new ZohoDeskSSLSocketFactory();
                clientBuilder.sslSocketFactory(sslSocketFactory, sslSocketFactory.getTrustManagerFactory());
            } catch (KeyManagementException | NoSuchAlgorithmException | KeyStoreException ignored) {
            }

        }
        return clientBuilder;
    }
}

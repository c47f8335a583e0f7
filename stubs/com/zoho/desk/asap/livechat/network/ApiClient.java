// Stand-in for the Zoho Desk live chat's ApiClient (com.zoho.desk.asap.livechat.network, not served): downloads a file over the portal's HTTP client.
package com.zoho.desk.asap.livechat.network;

import com.zoho.desk.asap.api.ZohoNetworkProvider;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public final class ApiClient {
    private static ApiClient instance;

    final Downloads downloads;

    /** The download request, at any url. */
    interface Downloads {
        @Streaming
        @GET
        Call<ResponseBody> download(@Url String url, @HeaderMap Map<String, String> headers);
    }

    private ApiClient() {
        OkHttpClient client = ZohoNetworkProvider.getClientBuilder().build();
        downloads = new Retrofit.Builder().baseUrl("https://localhost/").client(client).build().create(Downloads.class);
    }

    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    /** Fetches url with the headers and hands the response to callback. */
    public static void download(Callback<ResponseBody> callback, String url, HashMap<String, Object> requestHeaders) {
        HashMap<String, String> headers = new HashMap<>();
        for (Map.Entry<String, Object> header : requestHeaders.entrySet()) {
            headers.put(header.getKey(), String.valueOf(header.getValue()));
        }
        getInstance().downloads.download(url, headers).enqueue(callback);
    }
}

// Stand-in for the Zoho Desk live chat's ApiClient (com.zoho.desk.asap.livechat.network, not served): the live chat server's requests and file downloads, over Retrofit and the portal's HTTP client.
package com.zoho.desk.asap.livechat.network;

import com.zoho.desk.asap.api.ZohoNetworkProvider;
import com.zoho.desk.asap.livechat.model.AttachmentResponse;
import com.zoho.desk.asap.livechat.model.ChatListResponse;
import com.zoho.desk.asap.livechat.model.ChatMessageData;
import com.zoho.desk.asap.livechat.model.SessionResponse;
import com.zoho.desk.conversation.pojo.resources.ZDResources;
import com.zoho.desk.conversation.pojo.resources.ZDTimeZone;
import com.zoho.desk.conversation.util.ZDUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public final class ApiClient {
    /** The portal's address; no portal is set up here, so requests fail to connect. */
    static final String BASE_URL = "https://localhost/";

    private static ApiClient instance;

    final Downloads downloads;
    public final ChatService service;

    /** The download request, at any url. */
    interface Downloads {
        @Streaming
        @GET
        Call<ResponseBody> download(@Url String url, @HeaderMap Map<String, String> headers);
    }

    /**
     * The live chat server's requests. Each names the app and its org in params; a session's
     * requests go to sessions/{sessionId}/{action}.
     */
    public interface ChatService {
        /** Creates a session (params carry action "start"). */
        @POST("sessions")
        Call<SessionResponse> startSession(@QueryMap Map<String, Object> params, @Body Map<String, Object> body, @HeaderMap Map<String, Object> headers);

        @GET("sessions/{sessionId}/{action}")
        Call<ChatListResponse> getChats(@Path("sessionId") String sessionId, @Path("action") String action, @QueryMap Map<String, Object> params, @HeaderMap Map<String, Object> headers);

        @POST("sessions/{sessionId}/{action}")
        Call<Void> post(@Path("sessionId") String sessionId, @Path("action") String action, @QueryMap Map<String, Object> params, @Body Map<String, Object> body, @HeaderMap Map<String, Object> headers);

        /** An action that answers with a message. */
        @POST("sessions/{sessionId}/{action}")
        Call<ChatMessageData> postMessage(@Path("sessionId") String sessionId, @Path("action") String action, @QueryMap Map<String, Object> params, @Body Map<String, Object> body, @HeaderMap Map<String, Object> headers);

        @Multipart
        @POST("sessions/{sessionId}/{action}")
        Call<ChatMessageData> sendChat(@Path("sessionId") String sessionId, @Path("action") String action, @QueryMap Map<String, Object> params, @PartMap Map<String, RequestBody> parts, @HeaderMap Map<String, Object> headers);

        @Multipart
        @POST("sessions/{sessionId}/{action}")
        Call<AttachmentResponse> attach(@Path("sessionId") String sessionId, @Path("action") String action, @QueryMap Map<String, Object> params, @Part MultipartBody.Part file, @PartMap Map<String, RequestBody> parts, @HeaderMap Map<String, Object> headers);

        @GET("{module}/{name}")
        Call<ZDResources> getLabels(@Path("module") String module, @Path("name") String name, @QueryMap Map<String, Object> params, @HeaderMap Map<String, Object> headers);

        @GET("{module}/{name}")
        Call<ZDTimeZone> getTimeZones(@Path("module") String module, @Path("name") String name, @QueryMap Map<String, Object> params, @HeaderMap Map<String, Object> headers);
    }

    private ApiClient() {
        OkHttpClient client = ZohoNetworkProvider.getClientBuilder().build();
        Retrofit retrofit = new Retrofit.Builder().baseUrl(BASE_URL).client(client)
                .addConverterFactory(GsonConverterFactory.create()).build();
        downloads = retrofit.create(Downloads.class);
        service = retrofit.create(ChatService.class);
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

    /** params with the app and its org added. */
    private static HashMap<String, Object> appParams(String appId, String integOrgId, String integOrgType, Map<String, Object> params) {
        HashMap<String, Object> query = new HashMap<>(params);
        query.put("appId", appId);
        query.put("integOrgId", integOrgId);
        query.put("integOrgType", integOrgType);
        return query;
    }

    /** Each value as a plain-text part. */
    private static HashMap<String, RequestBody> textParts(Map<String, Object> values) {
        HashMap<String, RequestBody> parts = new HashMap<>();
        for (Map.Entry<String, Object> value : values.entrySet()) {
            parts.put(value.getKey(), RequestBody.create(String.valueOf(value.getValue()), MediaType.parse("text/plain")));
        }
        return parts;
    }

    /** Fetches the session's messages; params hold from and limit. */
    public Call<ChatListResponse> query(ApiCall<ChatListResponse> callback, String appId, String integOrgId, String integOrgType, String action, String sessionId,
                                        HashMap<String, Object> params, HashMap<String, Object> headers) {
        Call<ChatListResponse> call = service.getChats(sessionId, action, appParams(appId, integOrgId, integOrgType, params), headers);
        call.enqueue(callback);
        return call;
    }

    /** Fetches the time zones in language, from offset on. */
    public Call<ZDTimeZone> query(ApiCall<ZDTimeZone> callback, String appId, String integOrgId, String integOrgType, String module, String name,
                                  int offset, HashMap<String, Object> params, String language) {
        Call<ZDTimeZone> call = service.getTimeZones(module, name, resourceParams(appId, integOrgId, integOrgType, offset, params, language), new HashMap<String, Object>());
        call.enqueue(callback);
        return call;
    }

    /** Moves the session to the department (action "transfer"). */
    public Call<ChatMessageData> query(ApiCall<ChatMessageData> callback, String appId, String integOrgId, String integOrgType, String action, String sessionId,
                                       String departmentId, HashMap<String, Object> headers) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("departmentId", departmentId);
        Call<ChatMessageData> call = service.postMessage(sessionId, action, appParams(appId, integOrgId, integOrgType, new HashMap<String, Object>()), body, headers);
        call.enqueue(callback);
        return call;
    }

    /** Fetches the labels in language, from offset on. */
    public Call<ZDResources> execute(ApiCall<ZDResources> callback, String appId, String integOrgId, String integOrgType, String module, String name,
                                     int offset, HashMap<String, Object> params, String language) {
        Call<ZDResources> call = service.getLabels(module, name, resourceParams(appId, integOrgId, integOrgType, offset, params, language), new HashMap<String, Object>());
        call.enqueue(callback);
        return call;
    }

    /** Posts body to the session's action ("initiate", "reinitiate"). */
    public Call<Void> execute(ApiCall<Void> callback, String appId, String integOrgId, String integOrgType, String action, String sessionId,
                              HashMap<String, Object> body, HashMap<String, Object> headers) {
        Call<Void> call = service.post(sessionId, action, appParams(appId, integOrgId, integOrgType, new HashMap<String, Object>()), body, headers);
        call.enqueue(callback);
        return call;
    }

    /** Uploads file with params as further parts, reporting progress to listener (action "attach"). */
    public Call<AttachmentResponse> execute(ApiCall<AttachmentResponse> callback, String appId, String integOrgId, String integOrgType, String action, String sessionId,
                                            File file, HashMap<String, Object> params, ProgressRequestBody.UploadProgressListener listener, HashMap<String, Object> headers) {
        String type = ZDUtil.getMimeType(file.getName());
        ProgressRequestBody body = new ProgressRequestBody(file, MediaType.parse(type != null ? type : "application/octet-stream"), listener);
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(), body);
        Call<AttachmentResponse> call = service.attach(sessionId, action, appParams(appId, integOrgId, integOrgType, new HashMap<String, Object>()), filePart, textParts(params), headers);
        call.enqueue(callback);
        return call;
    }

    /** Rates the message (action "rate"). */
    public Call<Void> execute(ApiCall<Void> callback, String appId, String integOrgId, String integOrgType, String action, String sessionId,
                              String messageId, String rating, HashMap<String, Object> headers) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("messageId", messageId);
        body.put("rating", rating);
        return execute(callback, appId, integOrgId, integOrgType, action, sessionId, body, headers);
    }

    /** Skips the message's question (action "skip"). */
    public Call<ChatMessageData> execute(ApiCall<ChatMessageData> callback, String appId, String integOrgId, String integOrgType, String action, String sessionId,
                                         String messageId, HashMap<String, Object> headers) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("messageId", messageId);
        Call<ChatMessageData> call = service.postMessage(sessionId, action, appParams(appId, integOrgId, integOrgType, new HashMap<String, Object>()), body, headers);
        call.enqueue(callback);
        return call;
    }

    /** Sends the user's chat as multipart text parts (action "chat"). */
    public Call<ChatMessageData> modify(ApiCall<ChatMessageData> callback, String appId, String integOrgId, String integOrgType, String action, String sessionId,
                                        HashMap<String, Object> multipartBody, HashMap<String, Object> headers) {
        Call<ChatMessageData> call = service.sendChat(sessionId, action, appParams(appId, integOrgId, integOrgType, new HashMap<String, Object>()), textParts(multipartBody), headers);
        call.enqueue(callback);
        return call;
    }

    private static HashMap<String, Object> resourceParams(String appId, String integOrgId, String integOrgType, int offset, HashMap<String, Object> params, String language) {
        HashMap<String, Object> query = appParams(appId, integOrgId, integOrgType, params);
        query.put("offset", offset);
        query.put("language", language);
        return query;
    }
}

/*
 * Runs queued background work that downloads a chat file attachment, stores it under a per-message
 * name and records the local path in the chat. onHandleWork reads the message, file name and URL
 * from the intent and does nothing when the URL is empty. Otherwise it requests a token through
 * ZDGCFileDownloadTokenCallback for a signed-in, scope-enhanced user, or calls downloadFile
 * directly with empty headers. After saving, downloadFile writes the file path into the message's
 * chat. It then runs ZDGCFileDownloadTask on the I/O scheduler with copies of that chat and of the
 * message's layouts.
 */
package com.zoho.desk.asap.livechat.network;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.zoho.desk.asap.api.ZohoDeskPortalSDK;
import com.zoho.desk.asap.api.util.ZohoDeskAPIImpl;
import com.zoho.desk.asap.livechat.ZDUtil;
import com.zoho.desk.asap.livechat.model.ChatErrorInfo;
import com.zoho.desk.conversation.ZDChatSDK;
import com.zoho.desk.conversation.database.ZDChatDatabase;
import com.zoho.desk.conversation.database.ZDChatLocalDataSource;
import com.zoho.desk.conversation.pojo.ZDMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import okhttp3.ResponseBody;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

public class ZDGCFileDownloadService extends JobIntentService {

    private ApiClient downloader;
    ZDChatDatabase database;
    ZDChatLocalDataSource localDataSource;
    /**
     * Collects the subscription of each save task started from downloadFile.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * method is called to start the service
     * @param context App context
     * @param intent Intent which contains params
     */
    public static void startService(Context context, Intent intent) {
        // Enqueued under job id 2, the same id that ZDGCDownloadService uses. The intent reaches
        // onHandleWork on a background thread.
        enqueueWork(context, ZDGCFileDownloadService.class, 2, intent);
    }

    /**
     * Depends on ZDChatSDK holding a context before the system constructs the service, because the
     * database is opened from that context here.
     */
    public ZDGCFileDownloadService() {
        database = ZDChatDatabase.getInstance(ZDChatSDK.getInstance().context);
        localDataSource = new ZDChatLocalDataSource(database.chatDao());
        downloader = ApiClient.getInstance();
    }

    /**
     * method is called to download the file
     * @param message ZDMessage which contains file data
     * @param url String to download file
     * @param requestHeaders HashMap which contains request headers
     * @param fileName String file name
     */
    public final void downloadFile(final ZDMessage message, String url, HashMap<String, Object> requestHeaders, final String fileName) {

        ApiClient.download(ApiRequests.createCallback(new SuccessCallback<ResponseBody>() {
                    @Override
                    public void onResponse(final Response<ResponseBody> response) {

                        // ZDUtil.getAttachmentFileName builds the file name from the message id
                        // and the base name of fileName. The result is reduced to its base name
                        // again so the saved name carries no directory part. A null path ends the
                        // callback.
                        String filePath = ZDUtil.saveDownloadedFile(getApplicationContext(), baseName(ZDUtil.getAttachmentFileName(message.getChat().getMessageId(),baseName(fileName))), response.body());
                        if (filePath == null) {
                            return;
                        }
                        final File file = new File(filePath);

                        // Existence is checked before the chat is updated, so a path that does not
                        // point to a file leaves the chat and database untouched.
                        if(file.exists()){

                            // From here on the chat's message field holds the local file path
                            // instead of its earlier content, and the task receives this updated
                            // chat.
                            message.getChat().setMessage(filePath);
                            // The chat is wrapped in a one-element list and the layouts are copied
                            // into a new list before both go to ZDGCFileDownloadTask. The task
                            // runs on the I/O scheduler and reports back on the main thread.
                            Completable completable = Completable.fromRunnable(new ZDGCFileDownloadTask(ZDGCFileDownloadService.this,new ArrayList<>(Collections.singleton(message.getChat())),new ArrayList<>(message.getLayouts()))).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                            Disposable observer = completable.subscribe(new Action() {
                                @Override
                                public void run() throws Exception {
                                    // When the job has already been stopped as the task completes,
                                    // the service stops itself.
                                    if(isStopped()){
                                        stopSelf();
                                    }
                                }
                            }, new Consumer() {
                                @Override
                                public void accept(Object throwable) throws Exception {
                                    // errors are logged
                                    Log.e("ZDGCFileDownloadService", "Saving downloaded attachment failed", (Throwable) throwable);
                                }
                            });
                                                        disposables.add(observer);
                        }
                    }
                }, new FailureCallback() {
                    @Override
                    public void onFailure(Exception e) {

                        ChatErrorInfo errorInfo = new ChatErrorInfo();
                        errorInfo.error = e;
                        errorInfo.chat = message.getChat();
                    }
                }), url, requestHeaders);
    }

    /**
     * Keeps only the final path segment, so "x/y/photo.jpg" becomes "photo.jpg"; null is returned
     * unchanged.
     */
    private static String baseName(String name) {
        return name == null ? null : new File(name).getName();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Swaps in the database for the application context after construction. localDataSource
        // keeps the DAO obtained in the constructor.
        database = ZDChatDatabase.getInstance(getApplicationContext());
    }

    @Override
    public void onHandleWork(@NonNull Intent intent) {

        ZDMessage message = intent.getParcelableExtra("message");
        String filename = intent.getStringExtra("fileName");
        String url = intent.getStringExtra("url");

        // An empty URL means there is nothing to fetch, so the work ends without a download.
        if(!url.isEmpty()){
            // The token path needs both a signed-in portal user and a login made after scope
            // enhancement; the callback is given the message, URL and file name.
            if(ZohoDeskPortalSDK.getInstance(getApplicationContext()).isUserSignedIn() && ZohoDeskAPIImpl.getInstance().isLoggedInAfterScopeEnhanced()){
                ZohoDeskAPIImpl.getInstance().getToken(new ZDGCFileDownloadTokenCallback(this,message,url,filename));
            }else{
                // Other users download with no extra headers.
                HashMap<String,Object> requestHeaders = new HashMap<>();
                downloadFile(message,url,requestHeaders,filename);
            }
        }

    }

}

/*
 * Runs queued background work that downloads a chat attachment and records where it was saved.
 * onHandleWork reads the message, layout id, file name and URL from the intent. When the portal
 * user is signed in with enhanced scope, it first asks for a token through
 * ZDGCDownloadTokenCallback; otherwise it calls downloadFile at once with no headers. downloadFile
 * writes the response body to local storage. It then runs ZDGCDownloadTask on the I/O scheduler
 * with the message id, the layout id and the saved path, handing the task this service instance as
 * well.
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

public class ZDGCDownloadService extends JobIntentService {

    private ApiClient downloader;
    ZDChatDatabase database;
    ZDChatLocalDataSource localDataSource;
    /**
     * Holds the subscription of each save task started by downloadFile.
     */
    final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * method is called to start the service
     * @param context App context
     * @param intent Intent which contains params
     */
    public static void startService(Context context, Intent intent) {
        // Job id 2 identifies this work to JobIntentService, which later delivers the same intent
        // to onHandleWork on a background thread.
        enqueueWork(context, ZDGCDownloadService.class, 2, intent);
    }

    /**
     * Reads the context stored on the ZDChatSDK singleton, so ZDChatSDK.init or setContext needs
     * to have run before the system creates this service. The data source wraps the DAO of this
     * database instance.
     */
    public ZDGCDownloadService() {
        database = ZDChatDatabase.getInstance(ZDChatSDK.getInstance().context);
        localDataSource = new ZDChatLocalDataSource(database.chatDao());
        downloader = ApiClient.getInstance();
    }

    /**
     * method is called to download the file
     * @param message ZDMessage which contains file data
     * @param url String to download file
     * @param layoutId String to get layout id
     * @param requestHeaders HashMap which contains request headers
     * @param fileName String file name
     */
    public final void downloadFile(final ZDMessage message, String url, final String layoutId, HashMap<String, Object> requestHeaders, final String fileName) {

        // ApiRequests.createCallback combines the success and failure callbacks into one object,
        // which is passed with the URL and headers to ApiClient.download.
        ApiClient.download(ApiRequests.createCallback(new SuccessCallback<ResponseBody>() {
                    @Override
                    public void onResponse(final Response<ResponseBody> response) {

                        // baseName drops any directory part of the supplied name, so
                        // "docs/report.pdf" is saved as "report.pdf". A null result from the save
                        // helper ends the callback here without starting the database task.
                        String filePath = ZDUtil.saveDownloadedFile(getApplicationContext(), baseName(fileName), response.body());
                        if (filePath == null) {
                            return;
                        }
                        final String messageId = message.getChat().getMessageId();

                        // ZDGCDownloadTask runs on the I/O scheduler with the message id, layout
                        // id and local path, and its completion or error is delivered on the main
                        // thread.
                        Completable completable = Completable.fromRunnable(new ZDGCDownloadTask(ZDGCDownloadService.this,messageId,layoutId,filePath)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                        Disposable observer = completable.subscribe(new Action() {
                            @Override
                            public void run() throws Exception {
                                // If the job has already been stopped when the task completes, the
                                // service stops itself; otherwise it is left running.
                                if(isStopped()){
                                    stopSelf();
                                }
                            }
                        }, new Consumer() {
                            @Override
                            public void accept(Object throwable) throws Exception {
                                // errors are logged
                                Log.e("ZDGCDownloadService", "Saving downloaded attachment failed", (Throwable) throwable);
                            }
                        });
                                                // Keeping the disposable in the composite ties the
                                                // subscription to this service instance.
                                                disposables.add(observer);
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
     * Returns only the last path segment, so "a/b/c.png" becomes "c.png"; null stays null.
     */
    private static String baseName(String name) {
        return name == null ? null : new File(name).getName();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Replaces the database set by the constructor with the instance for the application
        // context. localDataSource still wraps the DAO taken in the constructor.
        database = ZDChatDatabase.getInstance(getApplicationContext());
    }

    @Override
    public void onHandleWork(@NonNull Intent intent) {

        ZDMessage message = intent.getParcelableExtra("message");
        String layoutId = intent.getStringExtra("layoutId");
        String filename = intent.getStringExtra("fileName");
        String url = intent.getStringExtra("url");

        // Both conditions must hold for the token path, and the token callback receives the same
        // message, URL, layout id and file name.
        if(ZohoDeskPortalSDK.getInstance(getApplicationContext()).isUserSignedIn() && ZohoDeskAPIImpl.getInstance().isLoggedInAfterScopeEnhanced()){
            ZohoDeskAPIImpl.getInstance().getToken(new ZDGCDownloadTokenCallback(this,message,url,layoutId,filename));
        }else{
            HashMap<String,Object> requestHeaders = new HashMap<>();
            // Without a signed-in, scope-enhanced user the file is fetched with an empty header
            // map.
            downloadFile(message,url,layoutId,requestHeaders,filename);
        }
    }

}

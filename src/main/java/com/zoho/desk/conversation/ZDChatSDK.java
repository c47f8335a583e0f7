package com.zoho.desk.conversation;

import android.content.Context;
import android.os.Looper;

import com.zoho.desk.conversation.chatinterface.ZDClearDataInterface;
import com.zoho.desk.conversation.database.ZDChatDatabase;
import com.zoho.desk.conversation.util.ZDUtil;

import df.a_2;
import df.m_2;
import df.t_2;

import ff.b;

import g1.n_2;

import hf.c_2;

import hg.e_2;

import io.reactivex.internal.operators.observable.w_2;
import io.reactivex.internal.operators.observable.x_2;

import java.io.File;

import kf.f_2;

/**
 * Process-wide holder for the chat context and the log, auto-download and view flags. It is
 * created lazily on the first getInstance call.
 */
public class ZDChatSDK {

    private static ZDChatSDK instance = null;
    public static Boolean enableLog = false;
    public static Boolean autoDownload = true;
    public static Boolean removeView = false;
    public Context context;

    public static ZDChatSDK getInstance(){
        if(instance == null)
            instance = new ZDChatSDK();
        return instance;
    }

    /**
     * The context stored here is read by clearData and by the download services, so it must be set
     * before they run.
     */
    public void init(Context activity,boolean enableLog){
        context = activity;
        setEnableLog(enableLog);
    }

    public void setContext(Context activity){
        context = activity;
    }

    public static void setEnableLog(Boolean enablelog){
        enableLog = enablelog;
    }

    /**
     * Clears every database table and reports success or failure to clearDataInterface. The cached
     * files are cleared separately.
     */
    public static void clearData(final ZDClearDataInterface clearDataInterface){

        final ZDChatDatabase database = ZDChatDatabase.getInstance(ZDChatSDK.getInstance().context);
        final b disposables = new b();

        a_2 completable = new lf.b(new Runnable() {
            @Override
            public void run() {
                database.clearAllTables();
            }
        }, 3).f(e_2.c).c(ef.c_2.a());
        kf.c_2 observer = new kf.c_2(new hf.a_2() {
            @Override
            public void run() throws Exception {
                clearDataInterface.onClearedSuccess();
                if(!disposables.b) {
                    disposables.dispose();
                }
            }
        }, new c_2() {
            @Override
            public void accept(Object e) throws Exception {
                clearDataInterface.onFailed((Throwable) e);
            }
        });
        completable.d(observer);
        disposables.c(observer);
        // Starts right after subscribing and does not wait for the table clear to finish.
        clearCachedFiles();
    }


    /**
     * Must be called on the main thread. Otherwise the memory-cache step throws, the catch
     * swallows it, and the attachment files are left undeleted.
     */
    private static void clearCachedFiles() {
        final b disposables = new b();
        try {

            Context context = ZDChatSDK.getInstance().context;
            if (context == null) {
                throw new NullPointerException("The item is null");
            }
            w_2 source = new w_2(context);
            t_2 scheduler = e_2.c;
            if (scheduler == null) {
                throw new NullPointerException("scheduler is null");
            }
            m_2 observable = new x_2(source, scheduler, 1).c(scheduler);
            // clears the image disk cache on the background scheduler
            f_2 observer = new f_2(new c_2() {
                @Override
                public void accept(Object cachedContext) throws Exception {
                    com.bumptech.glide.b glide = com.bumptech.glide.b.b((Context) cachedContext);
                    if (!n_2.g()) {
                        throw new IllegalArgumentException("You must call this method on a background thread");
                    }
                    glide.a.f.a().clear();
                }
            });
            observable.d(observer);
            disposables.c(observer);

            // clears the image memory caches on the main thread
            com.bumptech.glide.b glide = com.bumptech.glide.b.b(ZDChatSDK.getInstance().context);
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw new IllegalArgumentException("You must call this method on the main thread");
            }
            glide.c.e(0L);
            glide.b.e();
            glide.f.a();

            final File cachedDir = new File(ZDChatSDK.getInstance().context.getFilesDir().getAbsolutePath(), ZDUtil.attachmentsFolder);

            // listFiles returns null when the folder is missing or is not a directory. Only direct
            // children are deleted, and delete fails on subfolders that are not empty.
            if (cachedDir.listFiles() != null) {
                File[] fileArray = cachedDir.listFiles();
                for (File fileToBeDeleted : fileArray) {
                    fileToBeDeleted.delete();
                }
            }
        } catch (Exception e){
            // failures while clearing cached files are ignored
        } finally {
            disposables.dispose();
        }
    }

    public Context getContext() {
        return context;
    }

    public static void setAutoDownload(Boolean autoDownload) {
        ZDChatSDK.autoDownload = autoDownload;
    }

}

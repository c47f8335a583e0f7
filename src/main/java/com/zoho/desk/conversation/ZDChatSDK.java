/*
 * Holds process-wide chat SDK state: a lazily created singleton carrying the context, plus static
 * flags for logging, automatic download and view removal. clearData empties every table of the
 * chat database on the I/O scheduler and reports success or failure on the main thread through the
 * given interface. Without waiting for that result, it then clears cached images and attachment
 * files through clearCachedFiles. Other chat classes open the database from the context held here,
 * so the context needs to be set through init or setContext first.
 */
package com.zoho.desk.conversation;

import android.content.Context;
import android.os.Looper;

import com.zoho.desk.conversation.chatinterface.ZDClearDataInterface;
import com.zoho.desk.conversation.database.ZDChatDatabase;
import com.zoho.desk.conversation.util.ZDUtil;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Scheduler;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;

import io.reactivex.functions.Consumer;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.observable.ObservableJust;
import io.reactivex.internal.operators.observable.ObservableSubscribeOn;

import java.io.File;


public class ZDChatSDK {

    /**
     * Created on the first getInstance call and reused by every later call.
     */
    private static ZDChatSDK instance = null;
    public static Boolean enableLog = false;
    /**
     * Starts as true; because the field is static, setAutoDownload changes it for every caller.
     */
    public static Boolean autoDownload = true;
    public static Boolean removeView = false;
    /**
     * Set by init or setContext. clearData, clearCachedFiles and the download services read it
     * through getInstance.
     */
    public Context context;

    public static ZDChatSDK getInstance(){
        if(instance == null)
            instance = new ZDChatSDK();
        return instance;
    }

    /**
     * Stores the given context and updates the static logging flag in one call.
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

    public static void clearData(final ZDClearDataInterface clearDataInterface){

        final ZDChatDatabase database = ZDChatDatabase.getInstance(ZDChatSDK.getInstance().context);
        final CompositeDisposable disposables = new CompositeDisposable();

        Completable completable = Completable.fromRunnable(new Runnable() {
            @Override
            public void run() {
                database.clearAllTables();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // On success the callback runs first, and then the composite holding this subscription is
        // disposed. On failure the error is passed to onFailed and the composite is left as it is.
        Disposable observer = completable.subscribe(new Action() {
            @Override
            public void run() throws Exception {
                clearDataInterface.onClearedSuccess();
                if(!disposables.isDisposed()) {
                    disposables.dispose();
                }
            }
        }, new Consumer() {
            @Override
            public void accept(Object e) throws Exception {
                clearDataInterface.onFailed((Throwable) e);
            }
        });
        disposables.add(observer);
        // Starts right after subscribing, so cache clearing runs alongside the database clear
        // rather than after it.
        clearCachedFiles();
    }


    /**
     * Any exception inside is swallowed by the catch at the end, so a missing context or a call
     * off the main thread silently skips every step from that point on.
     */
    private static void clearCachedFiles() {
        final CompositeDisposable disposables = new CompositeDisposable();
        try {

            Context context = ZDChatSDK.getInstance().context;
            // A null context throws here and lands in the catch, so neither the caches nor the
            // files are cleared.
            if (context == null) {
                throw new NullPointerException("The item is null");
            }
            ObservableJust source = new ObservableJust(context);
            Scheduler scheduler = Schedulers.io();
            if (scheduler == null) {
                throw new NullPointerException("scheduler is null");
            }
            // Emits the context once on the I/O scheduler. Glide's disk cache may only be cleared
            // off the main thread, and the check in the consumer enforces this.
            Observable observable = new ObservableSubscribeOn(source, scheduler).observeOn(scheduler);
            // clears the image disk cache on the background scheduler
            Disposable observer = observable.subscribe(new Consumer() {
                @Override
                public void accept(Object cachedContext) throws Exception {
                    Glide glide = Glide.get((Context) cachedContext);
                    if (!Util.isOnBackgroundThread()) {
                        throw new IllegalArgumentException("You must call this method on a background thread");
                    }
                    glide.clearDiskCache();
                    // Disposes the composite once the disk cache is cleared; the subscription is
                    // added to it just below.
                    disposables.dispose();
                }
            });
            disposables.add(observer);

            // clears the image memory caches on the main thread
            Glide glide = Glide.get(ZDChatSDK.getInstance().context);
            // Memory caches must be cleared on the main thread. If this is not the main thread,
            // the exception also skips the attachment deletion that follows.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw new IllegalArgumentException("You must call this method on the main thread");
            }
            glide.clearMemory();

            // Attachments live in the attachments folder under the app's internal files directory.
            final File cachedDir = new File(ZDChatSDK.getInstance().context.getFilesDir().getAbsolutePath(), ZDUtil.attachmentsFolder);

            // listFiles returns null when the folder does not exist or is not a directory, and
            // then nothing is deleted. Only direct children are removed, and the result of each
            // delete is not checked.
            if (cachedDir.listFiles() != null) {
                File[] fileArray = cachedDir.listFiles();
                for (File fileToBeDeleted : fileArray) {
                    fileToBeDeleted.delete();
                }
            }
        } catch (Exception e){
            // failures while clearing cached files are ignored
        }
    }

    public Context getContext() {
        return context;
    }

    public static void setAutoDownload(Boolean autoDownload) {
        ZDChatSDK.autoDownload = autoDownload;
    }

}

/*
 * Bundles several unrelated roles behind three untyped fields, schedule, config and callback,
 * which a constructor or caller fills and each method casts to the type its role needs. It queues
 * stream work on a TaskQueue, runs a two-step file-download chain whose d and e callbacks pass
 * results to the listener in callback, and refreshes a CDN-hosted file and its caching metadata
 * through SpUtil. It also builds chain, token and signing-key objects, looks up and invokes a
 * named public method by reflection, and shows an image viewer dialog. A method works only on an
 * instance whose fields hold the types it casts to; otherwise it can throw ClassCastException or
 * NullPointerException.
 */
package app.crypto.params;

import android.content.Context;
import android.os.Parcelable;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.manager.t_2;
import com.huawei.location.lite.common.chain.e_2;
import com.huawei.location.lite.common.util.filedownload.DownLoadFileBean;
import com.huawei.location.lite.common.util.filedownload.DownloadFileParam;
import com.huawei.wisesecurity.ucs.common.exception.UcsException;
import com.huawei.wisesecurity.ucs.common.log.LogUcs;
import com.huawei.wisesecurity.ucs.common.utils.SpUtil;
import com.huawei.wisesecurity.ucs.credential.outer.NetworkCapability;
import com.huawei.wisesecurity.ucs.credential.outer.NetworkRequest;
import com.huawei.wisesecurity.ucs.credential.outer.NetworkResponse;

import app.rpc.AddressDeleteAction;
import app.rpc.NewOrderViewConstants;
import app.rpc.RpcAttributes;

import app.net.executor.BackClickListener;
import app.net.executor.ChoiceSupportViewModel;
import app.net.executor.FieldState;
import app.net.executor.LoyaltyHeaderContent;
import app.net.executor.StreamCallback;
import app.net.executor.StreamState;
import app.net.executor.StreamTask;
import app.net.executor.TaskQueue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import app.connect.LazyItemContent;
import app.connect.TaskChainRunner;

import app.net.suspend.AddressItemLabelContent;
import app.mvi.Channel2;
import app.net.suspend.ChatLoadResult;

import app.session.ButtonStyle;
import app.ui.util.AppUtils;
import app.services2.SystemUtils;
import app.chain.MapMarker;
import app.crypto.cipher.CipherMode;
import app.crypto.keystore.CipherConfig;
import app.crypto.algorithm.SignAlgorithm;
import app.crypto.sign.SigningKey;
import app.crypto.exception.CryptoException;
import app.common.ListEffects;
import display.StatusBarUtils;
import app.log.Logger;
import app.net.cdn.CdnDomainConfig;
import app.auth.token.AuthToken;
import app.auth.token.AuthTokenStatus;
import app.viewer.ImageViewerConfig;
import app.viewer.dialog.ImageViewerDialog;

import ua.com.soltetec.client.R;

public final class FileDownloadTask
        implements e_2, LoyaltyHeaderContent, Channel2 {
    /**
     * These slots are reused by every role, so the same field may hold a TaskQueue, a
     * DownloadFileParam, a NetworkCapability, a Context or a return-type Class, depending on how
     * the instance was set up.
     */
    public Object schedule;
    public Object config;
    public Object callback;

    /**
     * Hands the work, built around this and freq, to the TaskQueue in schedule rather than doing
     * it in the caller.
     */
    @Override
    public final void schedule(int freq) {
        ((TaskQueue) schedule).execute(new t_2(this, new LazyItemContent(this, freq, 1), 0));
    }

    @Override
    public final void setLevel(int level) {
        ((StreamState) callback).level = level;
    }

    @Override
    public final Type getType() {
        // This role expects schedule itself to hold a java.lang.reflect.Type.
        return (Type) schedule;
    }

    /**
     * The closed flag is set before the close task is queued, so it is already true when that task
     * runs.
     */
    @Override
    public final void close() {
        ((StreamState) callback).closed = true;
        ((TaskQueue) schedule).execute(new t_2(this, new ChoiceSupportViewModel(this, 1), 0));
    }

    /**
     * Failure path of the download chain. The code defaults to 0 and the description to an empty
     * string when a key is missing or holds another type; for example, a code stored as a Long
     * gives 0. Nothing is reported when callback is null.
     */
    @Override
    public final void d(com.huawei.location.lite.common.chain.a_2 value) {
        com.huawei.location.lite.common.util.filedownload.d_2 downloadResult =
                (com.huawei.location.lite.common.util.filedownload.d_2) callback;
        if (downloadResult != null) {
            int code = 0;
            Object codeObj = value.a.get("download_result_code_key");
            if (codeObj instanceof Integer) {
                code = (int) codeObj;
            }
            String desc = "";
            Object descObj = value.a.get("download_result_desc_key");
            if (descObj instanceof String) {
                desc = (String) descObj;
            }
            downloadResult.b(code, desc);
        }
    }

    /**
     * Success path. The bean and file go to callback's a method. An error is logged when callback
     * is null or download_entity is not a DownLoadFileBean, but a missing or non-File
     * download_file returns silently.
     */
    @Override
    public final void e(com.huawei.location.lite.common.chain.a_2 value) {
        Logger.info("DownLoadFileManager", "download file Success.");
        String message;
        if ((com.huawei.location.lite.common.util.filedownload.d_2) callback == null) {
            message = "iDownloadResult is empty.please setting";
        } else {
            Parcelable downLoadFileBeanObj = value.a("download_entity");
            if (downLoadFileBeanObj instanceof DownLoadFileBean) {
                DownLoadFileBean downLoadFileBean = (DownLoadFileBean) downLoadFileBeanObj;
                HashMap<String, Object> bundle = value.a;
                if (Collections.unmodifiableMap(bundle).get("download_file") instanceof File) {
                    File file = (File) Collections.unmodifiableMap(bundle).get("download_file");
                    ((com.huawei.location.lite.common.util.filedownload.d_2) callback)
                            .a(downLoadFileBean, file);
                    return;
                }
                return;
            }
            message = "return data exception";
        }
        Logger.error("DownLoadFileManager", message);
    }

    /**
     * With an Executor in config the delegate is wrapped together with it; with null config the
     * delegate is returned unchanged.
     */
    @Override
    public final Object wrapCallback(ChatLoadResult delegate) {
        Executor callbackExecutor = (Executor) config;
        if (callbackExecutor == null) {
            return delegate;
        }

        return new AddressItemLabelContent(callbackExecutor, delegate);
    }

    /**
     * Handles three outcomes. A successful response writes the body to a file and updates
     * metadata. A 304 only refreshes the query timestamp and notifies StatusBarUtils. Any other
     * code is just logged. Only the first value of each header list is kept.
     */
    public final void saveResponse(NetworkResponse response, ButtonStyle buttonStyle)
            throws UcsException {
        if (response.isSuccessful()) {
            StatusBarUtils.onBodyReceived((Context) config, response.getBody());
            Context context = (Context) config;
            Map<String, List<String>> headers = response.getHeaders();
            LogUcs.d("LocalCDNFile", "Update local meta data : ucscomponent");
            if (headers.containsKey("etag")) {
                LogUcs.d("LocalCDNFile", "Update local meta data -etag: ucscomponent");
                SpUtil.putString(
                        "ETag_ucscomponent", headers.get("etag").get(0), context);
            }
            if (headers.containsKey("last-modified")) {
                LogUcs.d("LocalCDNFile", "Update local meta data -last-modified: ucscomponent");
                SpUtil.putString(
                        "Last-Modified_ucscomponent", headers.get("last-modified").get(0),
                        context);
            }
            SpUtil.putLong(
                    "Last-Query-Time_ucscomponent_ucscomponent.jws", System.currentTimeMillis(),
                    (Context) config);
            // Device-protected storage is readable before the user first unlocks an Android
            // device; the full path is also saved under the ucscomponent.jws key.
            String fileName =
                    ((Context) config).createDeviceProtectedStorageContext().getFilesDir() + "/ucscomponent.jws";
            SpUtil.putString(
                    "ucscomponent.jws", fileName, (Context) config);
            String body = response.getBody();
            // try-with-resources closes the stream even when write fails; the IOException is
            // logged and rethrown as UcsException with code 1011.
            try (FileOutputStream fileOutputStream = new FileOutputStream(new File(fileName))) {
                fileOutputStream.write(body.getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                LogUcs.e(
                        "KeyComponentLocalHandler",
                        AppUtils.newStringBuilder("Write file data failed : ")
                                .append(e.getMessage())
                                .toString());
                throw new UcsException(
                        1011L,
                        AppUtils.newStringBuilder("Write file data failed : ")
                                .append(e.getMessage())
                                .toString());
            }
        } else if (response.getCode() == 304) {
            LogUcs.i("KeyComponentManger", "file data has not modified!");
            SpUtil.putLong(
                    "Last-Query-Time_ucscomponent_ucscomponent.jws", System.currentTimeMillis(),
                    (Context) config);
            StatusBarUtils.onNotModified((Context) config);
        } else {
            LogUcs.i(
                    "KeyComponentManger",
                    "file data update failed And statusCode = {0}",
                    response.getCode());
        }
    }

    /**
     * synchronized so one instance runs at most one refresh at a time. The request goes to the
     * domain from the CdnDomainConfig in callback, through the NetworkCapability in schedule. An
     * IOException becomes a UcsException with code 1010.
     */
    public final synchronized void updateFileFromCdn(boolean isUseCache, ButtonStyle buttonStyle)
            throws UcsException {
        LogUcs.i("KeyComponentManger", "start download C1 file from Service");
        try {
            Map<String, String> headers =
                    new HashMap<>();
            // With isUseCache true an empty header map is sent; only when it is false are headers
            // built from the Context in config.
            if (!isUseCache) {
                headers =
                        ButtonStyle.buildHeaders(
                                (Context) config);
            }
            String domain = ((CdnDomainConfig) callback).getDomain();
            LogUcs.i("KeyComponentManger", "updateFileFromCDN domain is {0}", domain);
            NetworkRequest request = new NetworkRequest(domain, headers);
            NetworkResponse response = ((NetworkCapability) schedule).get(request);
            saveResponse(response, buttonStyle);
            LogUcs.i("KeyComponentManger", "updateFileFromCDN OK");
        } catch (IOException e) {
            String errMsg =
                    AppUtils.newStringBuilder("Update file data get IOException，exception: ")
                            .append(e.getMessage())
                            .toString();
            throw SystemUtils.createUcsException(
                    "KeyComponentManger", errMsg, new Object[0], 1010L, errMsg);
        }
    }

    public final NewOrderViewConstants createChain() {
        // Variant 12 supplies an empty list and RpcAttributes.DEFAULT for the first two arguments.
        return new NewOrderViewConstants((List) schedule, (RpcAttributes) config, callback);
    }

    /**
     * Only config, the expiration timestamp, is checked. A null config throws
     * IllegalStateException with the message "Missing required properties:
     * tokenExpirationTimestamp", while schedule and callback are passed on as they are, null
     * included.
     */
    public final AuthToken createToken() {
        String str = "";
        if (config == null) {
            str = str.concat(" tokenExpirationTimestamp");
        }
        if (!str.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(str));
        }
        return new AuthToken((String) schedule, (Long) config, (AuthTokenStatus) callback);
    }

    public final byte[] decodeBytes() {
        return ListEffects.decode((byte[]) schedule);
    }

    /**
     * Variant 7 preloads the HMAC algorithm into schedule and CipherConfig.ANDROID_KEYSTORE into
     * callback, so only the key in config remains to set.
     */
    public final SigningKey createKey() throws CryptoException {
        Key key = (Key) config;
        if (key == null) {
            throw new CryptoException("key cannot be null");
        }
        return new SigningKey((CipherConfig) callback, (SignAlgorithm) schedule, key);
    }

    /**
     * Same queuing as close, but passes 0 to ChoiceSupportViewModel where close passes 1, and
     * leaves the closed flag alone.
     */
    @Override
    public final void start() {
        ((TaskQueue) schedule).execute(new t_2(this, new ChoiceSupportViewModel(this, 0), 0));
    }

    @Override
    public final void setListener(AddressDeleteAction act) {
        ((StreamState) callback).setListener(act);
    }

    // The variant selects which fields get their initial values.
    public FileDownloadTask(int variant) {
        // Variants other than 5, 6, 7, 11 and 12 leave all three fields null, as the no-argument
        // constructor does.
        switch (variant) {
            case 5:
                callback = CipherMode.UNKNOWN;
                break;
            case 6:
                callback = SignAlgorithm.UNKNOWN;
                break;
            case 7:
                this.schedule = SignAlgorithm.fromName("HMAC");
                callback = CipherConfig.ANDROID_KEYSTORE;
                break;
            case 11:
                config = RpcAttributes.DEFAULT;
                break;
            case 12:
                schedule = Collections.emptyList();
                config = RpcAttributes.DEFAULT;
                break;
            default:
        }
    }

    /**
     * Download role: callback stays null until startDownload stores the result listener there.
     */
    public FileDownloadTask(DownloadFileParam downloadFileParam,
                            com.huawei.location.lite.common.util.filedownload.e_2 fileDownloader) {
        schedule = downloadFileParam;
        config = fileDownloader;
    }

    /**
     * Assigns the three slots as given, with no type or null checks.
     */
    public FileDownloadTask(Object s, Object s2, Object l){
        schedule=s;
        config=s2;
        callback=l;
    }

    public FileDownloadTask(){
        super();
    }

    @Override
    public final void subscribe(StreamCallback observer) {
        // The observer is wrapped twice, as a StreamTask and as a BackClickListener, and both go
        // into the one queued FieldState.
        FieldState task =
                new FieldState(this, new StreamTask(1, this, observer), new BackClickListener(observer));
        ((TaskQueue) schedule).execute(task);
    }

    /**
     * Reflection role: config holds the method name, callback the parameter types and schedule an
     * optional required return type. It returns null when the name is null, when no public method
     * matches, or when the return type is not assignable to schedule. For example, schedule =
     * Object.class accepts any return type, but String.class rejects a method returning Object.
     */
    public final Method findMethod(Class<?> clazz) {
        String methodName = (String) config;
        if (methodName == null) {
            return null;
        }

        Method method = findPublicMethod(clazz, methodName, (Class<?>[]) callback);
        if (method == null) {
            return null;
        }

        Class<?> methodReturnType = (Class<?>) schedule;
        if (methodReturnType != null && !methodReturnType.isAssignableFrom(method.getReturnType())) {
            return null;
        }

        return method;
    }

    /**
     * A missing method is an AssertionError naming the method and the instance, and an exception
     * thrown by the target stays wrapped in InvocationTargetException for the caller.
     */
    public final Object invokeMethod(Object instance, Object... parameters)
            throws InvocationTargetException {
        Method method = findMethod(instance.getClass());
        if (method == null) {
            throw new AssertionError(
                    "Method "
                            + (String) config
                            + " not supported for object "
                            + instance);
        }

        try {
            return method.invoke(instance, parameters);
        } catch (IllegalAccessException e) {
            throw new AssertionError(
                    "Unexpectedly could not call: " + method,
                    e);
        }
    }

    /**
     * While a class is not public, the search moves to its superclass, so the lookup runs on the
     * first public class in the chain. Recursion ends with null above Object, whose superclass is
     * null.
     */
    public static Method findPublicMethod(
            Class<?> clazz, String methodName,
            Class<?>[] parameterTypes) {
        if (clazz == null) {
            return null;
        }

        try {
            if ((clazz.getModifiers() & Modifier.PUBLIC) == 0) {
                return findPublicMethod(clazz.getSuperclass(), methodName, parameterTypes);
            }

            Method method = clazz.getMethod(methodName, parameterTypes);
            return ((method.getModifiers() & Modifier.PUBLIC) != 0)
                    ? method
                    : null;
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    /**
     * A RuntimeException from the target is rethrown as it is; checked exceptions and Errors
     * become an AssertionError with that cause.
     */
    public final Object invokeOrThrow(Object instance, Object... parameters) {
        try {
            return invokeMethod(instance, parameters);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getTargetException();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }

            AssertionError error = new AssertionError(
                    "Unexpected exception");
            error.initCause(cause);
            throw error;
        }
    }

    /**
     * A missing method is a no-op and any return value is dropped; target exceptions are unwrapped
     * as in invokeOrThrow.
     */
    public final void invokeVoid(Object instance, Object... parameters) {
        Method method =
                findMethod(instance.getClass());
        if (method == null) {
            return;
        }

        try {
            method.invoke(instance, parameters);
        } catch (IllegalAccessException e) {
            // Inaccessible methods are skipped.
        } catch (InvocationTargetException e) {
            Throwable cause = e.getTargetException();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            AssertionError error = new AssertionError(
                    "Unexpected exception");
            error.initCause(cause);
            throw error;
        }
    }

    public final void showImageViewer() {
        // shown is set before show() is called; an empty image list only logs a warning tagged
        // with the library_name string read from the Context in schedule.
        if (!((ImageViewerConfig) config).images.isEmpty()) {
            ImageViewerDialog viewerDialog =
                    (ImageViewerDialog) callback;
            viewerDialog.shown = true;
            ((AlertDialog) viewerDialog.dialog).show();
        } else {
            Log.w(((Context) schedule).getString(R.string.library_name),
                    "Images list cannot be empty! Viewer ignored.");
        }
    }

    /**
     * Blocks the caller until the chain finishes or times out. It stores the listener in callback,
     * builds a context carrying the parameters from schedule, and then adds a c step followed by a
     * b step that holds the downloader from config.
     */
    public final void startDownload(com.huawei.location.lite.common.util.filedownload.d_2 iDownloadResult) {
        this.callback = iDownloadResult;
        com.huawei.location.lite.common.chain.f_2 taskContext =
                new com.huawei.location.lite.common.chain.f_2();
        taskContext.d = 120000;
        taskContext.e = false;
        // The random UUID tags the start, timeout and success log lines for this run.
        taskContext.f = UUID.randomUUID().toString();

        // This second assignment replaces the first, so the wait below lasts at most 300000 ms,
        // which is five minutes.
        taskContext.d = 300000;
        com.bumptech.glide.g_2 dates = new com.bumptech.glide.g_2(5);
        DownloadFileParam downloadFileParam = (DownloadFileParam) schedule;
        dates.a.put("download_file_param", downloadFileParam);
        taskContext.a = dates.a();
        taskContext.c_3 = this;

        MapMarker iTaskChain = new MapMarker(12, (Object) null);
        iTaskChain.add(new com.huawei.location.lite.common.util.filedownload.c());
        com.huawei.location.lite.common.util.filedownload.b downloadStep =
                new com.huawei.location.lite.common.util.filedownload.b();
        downloadStep.d =
                (com.huawei.location.lite.common.util.filedownload.e_2) config;
        iTaskChain.add(downloadStep);
        try {
            iTaskChain.context = taskContext;
            com.huawei.location.lite.common.chain.d_2 taskResult = iTaskChain.build();
            // When build yields no tasks, nothing runs and neither callback method is called.
            if (!taskResult.a.isEmpty()) {
                com.huawei.location.lite.common.chain.f_2 chainContext = taskResult.b;
                try {
                    Logger.info("TaskChain", "tasks is start,tid:" + chainContext.f);
                    new TaskChainRunner(taskResult.a, chainContext).run(false);
                    // await returns false if the timeout passes first. The context is then flagged
                    // with e = true, and the thrown g_2 is caught below, as is the one made from
                    // an InterruptedException. In both cases only "download file timeout" is
                    // logged and neither d nor e runs.
                    if (!taskResult.f.await(chainContext.d, TimeUnit.MILLISECONDS)) {
                        Logger.warn("TaskChain", "tasks is timeOut,tid:" + chainContext.f);
                        chainContext.e = true;
                        throw new com.huawei.location.lite.common.chain.g_2("task timeout");
                    }
                    Logger.info("TaskChain", "tasks is success,tid:" + chainContext.f);
                } catch (InterruptedException e) {
                    throw new com.huawei.location.lite.common.chain.g_2("task interrupted");
                }
                boolean success = taskResult.e;
                // resultCallback is typed as e_2, which this class implements; success calls its e
                // method, failure its d method, each with taskResult.d.
                e_2 resultCallback = taskResult.c;
                if (success) {
                    resultCallback.e(taskResult.d);
                } else {
                    resultCallback.d(taskResult.d);
                }
            }
        } catch (com.huawei.location.lite.common.chain.g_2 e) {
            Logger.error("DownLoadFileManager", "download file timeout");
        }
    }
}

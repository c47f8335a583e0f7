/*
 * Static helpers for the live-chat module, built around chat messages, the chat screen and local
 * data. hashTableToChat turns a server message table into a ZDChat and stores nested layout as a
 * JSON string, the form getLayoutDetailList parses into ZDLayoutDetail rows; getLayoutList does
 * the same walk over an already parsed map. Each row passes through applyConfirmationRules after
 * its type and content are set. checkAndShow opens the chat screen when the bot or guide is
 * enabled and pairs with initSyncAndStartHelpCenter to retry once after a config sync. clearData
 * chains the messaging disconnect, the chat SDK clear, the database clear and file deletion, and
 * clearDataCallback hooks it into the API contracts.
 */
package com.zoho.desk.asap.livechat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.core.graphics.ColorUtils;

import com.google.gson.internal.LinkedTreeMap;
import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.ZohoDeskPortalSDK;
import com.zoho.desk.asap.api.util.APIProviderContract;
import com.zoho.desk.asap.api.util.ZohoDeskAPIImpl;
import com.zoho.desk.asap.api.util.ZohoDeskPrefUtil;
import com.zoho.desk.asap.livechat.chatwindow.ZDChatActivity;
import com.zoho.desk.asap.livechat.database.ZDGCDatabase;
import com.zoho.desk.conversation.ZDChatSDK;
import com.zoho.desk.conversation.chatinterface.ZDClearDataInterface;
import com.zoho.desk.conversation.pojo.ZDActorInfo;
import com.zoho.desk.conversation.pojo.ZDAttachment;
import com.zoho.desk.conversation.pojo.ZDChat;
import com.zoho.desk.conversation.pojo.ZDLayoutDetail;
import com.zoho.desk.conversation.util.ZDThemeUtil;
import com.zoho.messenger.api.PEXLibrary;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;

import okhttp3.ResponseBody;

public class ZDUtil {

    /**
     * Set by setThemeResource; while it is false, checkAndShow applies deskTheme_Light before
     * opening chat, so a theme the host app chose earlier through setThemeResource is kept.
     */
    private static boolean themeResourceSet = false;

    /**
     * Becomes true only after clearDataCallback has registered its clear-data contract with an
     * existing API instance; being public and static, it is shared across the process and can be
     * read or reset from outside.
     */
    public static boolean isClearCallbackRegistered = false;

    /**
     * Deletes each entry directly inside the attachments folder under the chat SDK context's files
     * directory. A missing folder makes listFiles return null, so nothing is deleted; a
     * subdirectory that still holds files stays, since File.delete fails on non-empty directories
     * and its result is ignored. Any exception is swallowed before the log line, so callers get no
     * signal either way.
     */
    public static void clearLocalData() {
        CompositeDisposable  clearDataFileDisposable = new CompositeDisposable();
        try {
            File files = new File(ZDChatSDK.getInstance().context.getFilesDir().getAbsolutePath(), com.zoho.desk.conversation.util.ZDUtil.attachmentsFolder);
            if (files.listFiles() != null) {
                for (File file : files.listFiles()) {
                    file.delete();
                }
            }
            ZohoDeskPortalSDK.Logger.checkAndLogMessage("Local Files Cleared");

        }catch (Exception e){
        }
        finally {
            clearDataFileDisposable.dispose();
        }
    }

    /**
     * Joins the two ids with an underscore, e.g. "m12" and "a7" give "m12_a7"; nothing is escaped,
     * so ("a_b","c") and ("a","b_c") both yield "a_b_c".
     */
    public static String getAttachmentFileName(String modUniqueID, String attachmentId) {
        return modUniqueID + "_" + attachmentId;
    }

    /**
     * Normalises a language tag to a language_COUNTRY code through a table rebuilt on every call.
     * Keys are lower-case in three forms: bare ("de"), hyphenated ("de-de") and underscored
     * ("de_de"), all mapping to "de_DE". Lookup is exact and case-sensitive, so "de-DE" is not
     * found. en-gb, fr-ca and zh-tw exist only in hyphen form, so "fr_ca" is not matched either.
     */
    public static String getConvertedLocalFromMap(String locale) {
        HashMap<String, String> localeMap = new HashMap<>();
        localeMap.put("af","af_ZA");
        localeMap.put("ar","ar_EG");
        localeMap.put("bg","bg_BG");
        localeMap.put("bn","bn_IN");
        localeMap.put("ca","ca_ES");
        localeMap.put("cs","cs_CZ");
        localeMap.put("da","da_DK");
        localeMap.put("de","de_DE");
        localeMap.put("el","el_GR");
        localeMap.put("en","en_US");
        localeMap.put("en-gb","en_GB");
        localeMap.put("es","es_ES");
        localeMap.put("fa","fa_IR");
        localeMap.put("fi","fi_FI");
        localeMap.put("fr","fr_FR");
        localeMap.put("fr-ca","fr_CA");
        localeMap.put("gu","gu_IN");
        localeMap.put("he","he_IL");
        localeMap.put("hi","hi_IN");
        localeMap.put("hr","hr_HR");
        localeMap.put("hu","hu_HU");
        localeMap.put("id","id_ID");
        localeMap.put("it","it_IT");
        localeMap.put("ja","ja_JP");
        localeMap.put("ka","ka_GE");
        localeMap.put("kk","kk_KZ");
        localeMap.put("kn","kn_IN");
        localeMap.put("ko","ko_KR");
        localeMap.put("ml","ml_IN");
        localeMap.put("mr","mr_IN");
        localeMap.put("ms","ms_MY");
        localeMap.put("nb","nb_NO");
        localeMap.put("nl","nl_NL");
        localeMap.put("pl","pl_PL");
        localeMap.put("pt","pt_PT");
        localeMap.put("ro","ro_RO");
        localeMap.put("ru","ru_RU");
        localeMap.put("sk","sk_SK");
        localeMap.put("sl","sl_SI");
        localeMap.put("sv","sv_SE");
        localeMap.put("ta","ta_IN");
        localeMap.put("te","te_IN");
        localeMap.put("th","th_TH");
        localeMap.put("tr","tr_TR");
        localeMap.put("uk","uk_UA");
        localeMap.put("ur","ur_PK");
        localeMap.put("vi","vi_VN");
        localeMap.put("zh","zh_CN");
        localeMap.put("zh-tw","zh_TW");
        localeMap.put("af-za","af_ZA");
        localeMap.put("ar-eg","ar_EG");
        localeMap.put("bg-bg","bg_BG");
        localeMap.put("bn-in","bn_IN");
        localeMap.put("ca-es","ca_ES");
        localeMap.put("cs-cz","cs_CZ");
        localeMap.put("da-dk","da_DK");
        localeMap.put("de-de","de_DE");
        localeMap.put("el-gr","el_GR");
        localeMap.put("en-us","en_US");
        localeMap.put("es-es","es_ES");
        localeMap.put("fa-ir","fa_IR");
        localeMap.put("fi-fi","fi_FI");
        localeMap.put("fr-fr","fr_FR");
        localeMap.put("gu-in","gu_IN");
        localeMap.put("he-il","he_IL");
        localeMap.put("hi-in","hi_IN");
        localeMap.put("hr-hr","hr_HR");
        localeMap.put("hu-hu","hu_HU");
        localeMap.put("id-id","id_ID");
        localeMap.put("it-it","it_IT");
        localeMap.put("ja-jp","ja_JP");
        localeMap.put("ka-ge","ka_GE");
        localeMap.put("kk-kz","kk_KZ");
        localeMap.put("kn-in","kn_IN");
        localeMap.put("ko-kr","ko_KR");
        localeMap.put("ml-in","ml_IN");
        localeMap.put("mr-in","mr_IN");
        localeMap.put("ms-my","ms_MY");
        localeMap.put("nb-no","nb_NO");
        localeMap.put("nl-nl","nl_NL");
        localeMap.put("pl-pl","pl_PL");
        localeMap.put("pt-pt","pt_PT");
        localeMap.put("ro-ro","ro_RO");
        localeMap.put("ru-ru","ru_RU");
        localeMap.put("sk-sk","sk_SK");
        localeMap.put("sl-si","sl_SI");
        localeMap.put("sv-se","sv_SE");
        localeMap.put("ta-in","ta_IN");
        localeMap.put("te-in","te_IN");
        localeMap.put("th-th","th_TH");
        localeMap.put("tr-tr","tr_TR");
        localeMap.put("uk-ua","uk_UA");
        localeMap.put("ur-pk","ur_PK");
        localeMap.put("vi-vn","vi_VN");
        localeMap.put("zh-cn","zh_CN");
        localeMap.put("af_za","af_ZA");
        localeMap.put("ar_eg","ar_EG");
        localeMap.put("bg_bg","bg_BG");
        localeMap.put("bn_in","bn_IN");
        localeMap.put("ca_es","ca_ES");
        localeMap.put("cs_cz","cs_CZ");
        localeMap.put("da_dk","da_DK");
        localeMap.put("de_de","de_DE");
        localeMap.put("el_gr","el_GR");
        localeMap.put("en_us","en_US");
        localeMap.put("es_es","es_ES");
        localeMap.put("fa_ir","fa_IR");
        localeMap.put("fi_fi","fi_FI");
        localeMap.put("fr_fr","fr_FR");
        localeMap.put("gu_in","gu_IN");
        localeMap.put("he_il","he_IL");
        localeMap.put("hi_in","hi_IN");
        localeMap.put("hr_hr","hr_HR");
        localeMap.put("hu_hu","hu_HU");
        localeMap.put("id_id","id_ID");
        localeMap.put("it_it","it_IT");
        localeMap.put("ja_jp","ja_JP");
        localeMap.put("ka_ge","ka_GE");
        localeMap.put("kk_kz","kk_KZ");
        localeMap.put("kn_in","kn_IN");
        localeMap.put("ko_kr","ko_KR");
        localeMap.put("ml_in","ml_IN");
        localeMap.put("mr_in","mr_IN");
        localeMap.put("ms_my","ms_MY");
        localeMap.put("nb_no","nb_NO");
        localeMap.put("nl_nl","nl_NL");
        localeMap.put("pl_pl","pl_PL");
        localeMap.put("pt_pt","pt_PT");
        localeMap.put("ro_ro","ro_RO");
        localeMap.put("ru_ru","ru_RU");
        localeMap.put("sk_sk","sk_SK");
        localeMap.put("sl_si","sl_SI");
        localeMap.put("sv_se","sv_SE");
        localeMap.put("ta_in","ta_IN");
        localeMap.put("te_in","te_IN");
        localeMap.put("th_th","th_TH");
        localeMap.put("tr_tr","tr_TR");
        localeMap.put("uk_ua","uk_UA");
        localeMap.put("ur_pk","ur_PK");
        localeMap.put("vi_vn","vi_VN");
        localeMap.put("zh_cn","zh_CN");

        // Any unmatched key, including null, which HashMap accepts in containsKey, falls back to
        // "en_us", so the result is never null: "pt-br" or "DE" both yield "en_US".
        if(!localeMap.containsKey(locale)) {
            locale = "en_us";
        }
        return localeMap.get(locale);
    }

    private ZDUtil() {
    }

    /**
     * Sets the skippable and show-confirmation flags on zdChat from one layout item. Flags are
     * only ever switched on here, so across the items of one message any qualifying item turns
     * them on for good. Content is the JSON string stored by the layout builders and is parsed
     * again so its "type" or "action" key can be read.
     */
    private static void applyConfirmationRules(ZDLayoutDetail detail, ZDChat zdChat) {
        com.google.gson.Gson gson = new com.google.gson.Gson();
        String type = detail.getType();
        Hashtable<String, Object> contentHashTable = (Hashtable<String, Object>) gson.fromJson(detail.getContent(), Hashtable.class);
        // An item whose id is exactly "skip" marks the whole message skippable, whatever its type.
        if(detail.getId().equals("skip")){
            zdChat.setSkippable(true);
        }
        // INPUT items decide on their content's own type and return early: content
        // {"type":"EMAIL"} asks for confirmation, while a subtype not listed leaves the flag
        // untouched.
        if (type.equals("INPUT")) {
            String inputType = contentHashTable.get("type").toString();
            switch (inputType) {
                case "NUMBER":
                case "SLIDER":
                case "DATETIME":
                case "URL":
                case "DATE":
                case "FILE":
                case "TEXT":
                case "TIME":
                case "EMAIL":
                case "CURRENCY":
                    zdChat.setShowConfirmation(true);
                    break;
            }
            return;
        }
        // CARD always asks for confirmation. Audio, emoji, image, video and button items do so
        // only when their action is SELECT or REPLY and they are not the skip item, so a skip
        // button never triggers it. These types need an "action" key in their content. Other types
        // change nothing.
        switch (type) {
            case "CARD":
                zdChat.setShowConfirmation(true);
                break;
            case "AUDIO":
            case "EMOJI":
            case "IMAGE":
            case "VIDEO":
            case "BUTTON":
                String action = contentHashTable.get("action").toString();
                if (!detail.getId().equals("skip") && (action.equals("SELECT") || action.equals("REPLY"))) {
                    zdChat.setShowConfirmation(true);
                }
                break;
        }
    }

    /**
     * Entry point for opening chat from an Activity. When neither guide nor bot is enabled in the
     * stored preferences, it opens nothing. Unless it was itself called from the sync path, it
     * requests a config sync with openChat true. That sync's success calls back here with
     * isFromHelpCenter true, so at most one retry follows, and a result that is still disabled
     * ends with just the log line.
     */
    public static void checkAndShow(Activity context, boolean isFromHelpCenter) {
        ZohoDeskPrefUtil prefInstance = ZohoDeskPrefUtil.getInstance(context.getApplicationContext());
        if (!prefInstance.isZiaGuideEnabled() && !prefInstance.isZiaBotEnabled()) {
            ZohoDeskPortalSDK.Logger.checkAndLogMessage("Chat not enabled");
            if(!isFromHelpCenter){
                initSyncAndStartHelpCenter(context, true);
            }
            return;
        }
        // Falls back to the light desk theme only if nothing was set through setThemeResource,
        // which also flips the flag so this runs at most once.
        if(!themeResourceSet) {
            ZDUtil.setThemeResource(R.style.deskTheme_Light);
        }
        // Started from the Activity, so no new-task flag is needed; the sync that follows passes
        // false, so its success does not open chat a second time.
        Intent intent = new Intent(context.getApplicationContext(), ZDChatActivity.class);
        context.startActivity(intent);
        initSyncAndStartHelpCenter(context, false);
    }

    /**
     * Clears chat state in sequence: the PEX connection for the current live-chat user, then the
     * chat SDK's data, then every table of the local database, but only after the SDK reports
     * success. The caller hears onClearedSuccess only once the tables are cleared, and hears an
     * SDK or table error through onFailed. Attachment files are deleted by clearLocalData without
     * waiting for the database clear, so they go even when the SDK or table clear fails.
     */
    public static void clearData(ZDClearDataInterface callback) {
        if (PEXLibrary.isConnected(ZDPortalLiveChat.userId)) {
            PEXLibrary.disconnect(ZDPortalLiveChat.userId);
            ZohoDeskPortalSDK.Logger.checkAndLogMessage("PEX Disconnected");
        }
        ZDChatSDK.clearData(new ZDClearDataInterface() {
            @Override
            public void onClearedSuccess() {
                // The database instance comes from the chat SDK's context, so the SDK must hold
                // one by the time the clear succeeds.
                ZDGCDatabase database = ZDGCDatabase.getInstance(ZDChatSDK.getInstance().context);
                CompositeDisposable clearDataDisposable = new CompositeDisposable();
                // The blocking table clear runs on an io thread, and its outcome is observed on
                // the main thread, so both callback methods are invoked there.
                Completable clearTablesCompletable = Completable.fromRunnable(new Runnable() {
                            @Override
                            public void run() {
                                database.clearAllTables();
                            }
                        })
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread());
                // Success forwards to the caller and then disposes clearDataDisposable unless its
                // disposed flag is already set. Errors only forward to onFailed.
                Disposable clearTablesObserver = clearTablesCompletable.subscribe(new Action() {
                                    @Override
                                    public void run() throws Exception {
                                        callback.onClearedSuccess();
                                        if (!clearDataDisposable.isDisposed()) {
                                            clearDataDisposable.dispose();
                                        }
                                    }
                                }, new Consumer() {
                                    @Override
                                    public void accept(Object o) throws Exception {
                                        Throwable error = (Throwable) o;
                                        callback.onFailed(error);
                                    }
                                });
                clearDataDisposable.add(clearTablesObserver);
                // Logged as soon as the clear is subscribed, before the io work has finished.
                ZohoDeskPortalSDK.Logger.checkAndLogMessage("DataBase Cleared");
            }

            @Override
            public void onFailed(Throwable e) {
                // A failure on the SDK side skips the database clear entirely; the file deletion
                // below still runs.
                callback.onFailed(e);
            }
        });
        // Runs on the calling thread after the SDK clear is requested, whatever the outcome of the
        // steps above.
        clearLocalData();
    }

    /**
     * Registers, once per process, a clear-data contract whose clears ignore their outcome. The
     * sign-in contract below is registered on every call that finds an instance, outside that guard.
     */
    public static void clearDataCallback() {
        // Without an existing API instance nothing is registered and the flag stays false, so a
        // later call can still register both contracts.
        if(ZohoDeskAPIImpl.getInstance() != null) {
            if(!isClearCallbackRegistered) {
                ZohoDeskAPIImpl.getInstance().registerClearDataContract(new APIProviderContract.ClearDataContract() {
                    @Override
                    public void clearData(Context context) {
                        ZDUtil.clearData(new ZDClearDataInterface() {
                            @Override
                            public void onClearedSuccess() {

                            }

                            @Override
                            public void onFailed(Throwable e) {

                            }
                        });
                    }
                });
                isClearCallbackRegistered = true;
            }
            ZohoDeskAPIImpl.getInstance().registerAuthenticationContract(new SignInClearDataContract());
        }
    }

    /**
     * Removes focus from the given view, then hides the soft keyboard for its window. The view
     * must be non-null and attached so that its window token is valid. Flag 0 hides the keyboard
     * whether it was shown explicitly or implicitly.
     */
    public static void closeKeyBoard(View currentFocus) {
        currentFocus.clearFocus();
        InputMethodManager in = (InputMethodManager) currentFocus.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        in.hideSoftInputFromWindow(currentFocus.getWindowToken(),
                0);
    }

    /**
     * Gives the send button a text colour that follows its enabled state: the themed colour when
     * enabled, and the same colour at alpha 77 of 255 (about 30% opacity) when disabled. For
     * example, a resolved 0xFF2196F3 becomes 0x4D2196F3. ColorStateList matches specs in order,
     * and -state_enabled matches only views that are not enabled.
     */
    public static void createTapToSendSelector(@AttrRes int color, TextView sendBtn) {
        int[][] states = new int[2][];
        states[0] = new int[]{android.R.attr.state_enabled};
        states[1] = new int[]{-android.R.attr.state_enabled};
        int colorData = com.zoho.desk.conversation.util.ZDUtil.getColorFromAttr(color, sendBtn.getContext());

        int[] colors = new int[2];
        colors[0] = colorData;
        colors[1] = ColorUtils.setAlphaComponent(com.zoho.desk.conversation.util.ZDUtil.getColorFromAttr(color, sendBtn.getContext()), 77);
        ColorStateList stateList = new ColorStateList(states, colors);
        sendBtn.setTextColor(stateList);
    }

    /**
     * Expands a layout JSON string into one ZDLayoutDetail per column item. The expected shape is
     * an object whose values are arrays of rows; each row is an object with an optional
     * "arrangement" string and other keys holding arrays of column items. Gson parses nested
     * objects as LinkedTreeMap, arrays as ArrayList and numbers as Double, so a numeric id 5
     * becomes "5.0". A null or empty layout gives an empty list; values of another shape raise
     * ClassCastException.
     */
    public static ArrayList<ZDLayoutDetail> getLayoutDetailList(String layout, ZDChat zdChat) {
        ArrayList<ZDLayoutDetail> layoutDetailRows = new ArrayList();
        if (layout != null && !layout.isEmpty()) {
            com.google.gson.Gson gson = new com.google.gson.Gson();
            Hashtable<String, Object> layoutDetails = (Hashtable<String, Object>) gson.fromJson(layout, Hashtable.class);
            for (String key : layoutDetails.keySet()) {
                ArrayList<LinkedTreeMap> item = (ArrayList<LinkedTreeMap>) layoutDetails.get(key);
                for (int i = 0; i < item.size(); i++) {
                    LinkedTreeMap itms = item.get(i);
                    // Arrangement reaches only the column keys read after it, because
                    // LinkedTreeMap keeps JSON order. In {"cols":[...],"arrangement":"H"} the
                    // columns get an empty arrangement, and the value resets for each row.
                    String arrangement = "";
                    for (String itmsKey : (Set<String>) itms.keySet()) {
                        if (itmsKey.equals("arrangement")) {
                            arrangement = itms.get(itmsKey).toString();
                        } else {
                            int arr;
                            ArrayList<LinkedTreeMap> columnItem = (ArrayList<LinkedTreeMap>) itms.get(itmsKey);
                            int colsize = columnItem.size();
                            for (arr = 0; arr < columnItem.size(); arr++) {
                                LinkedTreeMap colItem = columnItem.get(arr);
                                ZDLayoutDetail detailObject = new ZDLayoutDetail();
                                detailObject.setArrangement(arrangement);
                                // Items without an id get messageId_row_column: message "m1", row
                                // 2, column 0 gives "m1_2_0". The row index counts within one
                                // top-level key, so items under two keys can end up with the same
                                // generated id.
                                detailObject.setId(colItem.containsKey("id") ? colItem.get("id").toString() : zdChat.getMessageId() + "_" + i + "_" + arr);
                                detailObject.setMessageId(zdChat.getMessageId());
                                if (colItem.containsKey("type")) {
                                    detailObject.setType(colItem.get("type").toString());
                                }
                                detailObject.setRowIndex(i);
                                // Each content key present overwrites the previous one, so the
                                // last match in this order wins: html, text, url, button, emoji,
                                // input, image, video, audio, card. The value is stored as JSON
                                // again, which is what applyConfirmationRules parses.
                                if (colItem.containsKey("html")) {
                                    detailObject.setContent(gson.toJson(colItem.get("html")));
                                }
                                if (colItem.containsKey("text")) {
                                    detailObject.setContent(gson.toJson(colItem.get("text")));
                                }
                                if (colItem.containsKey("url")) {
                                    detailObject.setContent(gson.toJson(colItem.get("url")));
                                }
                                // Marks the item from the message's stored answer. The value is
                                // split on commas, and the item is selected when its own "value"
                                // equals a piece or a piece of the form ["value"]. A stored "a,b"
                                // selects items valued "a" or "b", and ["a"] selects "a". The
                                // message value must be non-null, and the item value must be a
                                // JSON string for the cast.
                                if (colItem.containsKey("button")) {
                                    detailObject.setContent(gson.toJson(colItem.get("button")));
                                    LinkedTreeMap selectStatus = (LinkedTreeMap) colItem.get("button");
                                    ArrayList<String> selectedValues = new ArrayList<String>(Arrays.asList(zdChat.getValue().split(",")));

                                    String val = (String)selectStatus.get("value");
                                    if (selectedValues.contains(val) || selectedValues.contains("[\""+val+"\"]")) {
                                        detailObject.setSelected(true);
                                    } else{
                                        detailObject.setSelected(false);
                                    }
                                }
                                // Emoji, image, video, audio and card items below apply the same
                                // selection rule as buttons, each to the "value" inside its own
                                // key.
                                if (colItem.containsKey("emoji")) {
                                    detailObject.setContent(gson.toJson(colItem.get("emoji")));
                                    LinkedTreeMap selectStatus = (LinkedTreeMap) colItem.get("emoji");
                                    ArrayList<String> selectedValues = new ArrayList<String>(Arrays.asList(zdChat.getValue().split(",")));

                                    String val = (String)selectStatus.get("value");
                                    if (selectedValues.contains(val) || selectedValues.contains("[\""+val+"\"]")) {
                                        detailObject.setSelected(true);
                                    } else{
                                        detailObject.setSelected(false);
                                    }
                                }
                                if (colItem.containsKey("input")) {
                                    detailObject.setContent(gson.toJson(colItem.get("input")));
                                }
                                if (colItem.containsKey("image")) {
                                    detailObject.setContent(gson.toJson(colItem.get("image")));
                                    LinkedTreeMap selectStatus = (LinkedTreeMap) colItem.get("image");
                                    ArrayList<String> selectedValues = new ArrayList<String>(Arrays.asList(zdChat.getValue().split(",")));

                                    String val = (String)selectStatus.get("value");
                                    if (selectedValues.contains(val) || selectedValues.contains("[\""+val+"\"]")) {
                                        detailObject.setSelected(true);
                                    } else{
                                        detailObject.setSelected(false);
                                    }
                                }
                                if (colItem.containsKey("video")) {
                                    detailObject.setContent(gson.toJson(colItem.get("video")));
                                    LinkedTreeMap selectStatus = (LinkedTreeMap) colItem.get("video");
                                    ArrayList<String> selectedValues = new ArrayList<String>(Arrays.asList(zdChat.getValue().split(",")));

                                    String val = (String)selectStatus.get("value");
                                    if (selectedValues.contains(val) || selectedValues.contains("[\""+val+"\"]")) {
                                        detailObject.setSelected(true);
                                    } else{
                                        detailObject.setSelected(false);
                                    }
                                }
                                if (colItem.containsKey("audio")) {
                                    detailObject.setContent(gson.toJson(colItem.get("audio")));
                                    LinkedTreeMap selectStatus = (LinkedTreeMap) colItem.get("audio");
                                    ArrayList<String> selectedValues = new ArrayList<String>(Arrays.asList(zdChat.getValue().split(",")));

                                    String val = (String)selectStatus.get("value");
                                    if (selectedValues.contains(val) || selectedValues.contains("[\""+val+"\"]")) {
                                        detailObject.setSelected(true);
                                    } else{
                                        detailObject.setSelected(false);
                                    }
                                }
                                if (colItem.containsKey("card")) {
                                    detailObject.setContent(gson.toJson(colItem.get("card")));
                                    LinkedTreeMap selectStatus = (LinkedTreeMap) colItem.get("card");
                                    ArrayList<String> selectedValues = new ArrayList<String>(Arrays.asList(zdChat.getValue().split(",")));

                                    String val = (String)selectStatus.get("value");
                                    if (selectedValues.contains(val) || selectedValues.contains("[\""+val+"\"]")) {
                                        detailObject.setSelected(true);
                                    } else{
                                        detailObject.setSelected(false);
                                    }
                                }
                                // Runs only after type and content are set, because the rules read
                                // both.
                                applyConfirmationRules(detailObject, zdChat);
                                layoutDetailRows.add(detailObject);
                            }
                        }
                    }
                }
            }
        }
        return layoutDetailRows;
    }

    /**
     * Same walk as getLayoutDetailList, over a map already parsed into Hashtables. It never marks
     * items as selected, checks url last so url overrides every other content key, and builds a
     * new Gson for each value. Hashtable iteration order is not defined, so whether a row's
     * "arrangement" is read before its column keys does not follow the source order.
     */
    public static ArrayList<ZDLayoutDetail> getLayoutList(Map<String, Object> layout, ZDChat zdChat) {
        ArrayList<ZDLayoutDetail> layoutDetailRows = new ArrayList<ZDLayoutDetail>();
        // A null map gives an empty list.
        if (layout != null) {
            for (String key : layout.keySet()) {
                ArrayList<Hashtable> item = (ArrayList<Hashtable>) layout.get(key);
                for (int i = 0; i < item.size(); i++) {
                    Hashtable<String, Object> itms = (Hashtable<String, Object>) item.get(i);
                    String arrangement = "";
                    for (String itmsKey : itms.keySet()) {
                        if (itmsKey.equals("arrangement")) {
                            arrangement = itms.get(itmsKey).toString();
                        } else {
                            int arr;
                            ArrayList<Hashtable> columnItem = (ArrayList<Hashtable>) itms.get(itmsKey);
                            int colsize = columnItem.size();
                            for (arr = 0; arr < columnItem.size(); arr++) {
                                Hashtable colItem = columnItem.get(arr);
                                ZDLayoutDetail detailObject = new ZDLayoutDetail();
                                detailObject.setArrangement(arrangement);
                                detailObject.setId(colItem.containsKey("id") ? colItem.get("id").toString() : zdChat.getMessageId() + "_" + i + "_" + arr);
                                detailObject.setMessageId(zdChat.getMessageId());
                                if (colItem.containsKey("type")) {
                                    detailObject.setType(colItem.get("type").toString());
                                }
                                detailObject.setRowIndex(i);
                                if (colItem.containsKey("html")) {
                                    detailObject.setContent(new com.google.gson.Gson().toJson(colItem.get((Object) "html")));
                                }
                                if (colItem.containsKey("text")) {
                                    detailObject.setContent(new com.google.gson.Gson().toJson(colItem.get((Object) "text")));
                                }
                                if (colItem.containsKey("button")) {
                                    detailObject.setContent(new com.google.gson.Gson().toJson(colItem.get((Object) "button")));
                                }
                                if (colItem.containsKey("emoji")) {
                                    detailObject.setContent(new com.google.gson.Gson().toJson(colItem.get((Object) "emoji")));
                                }
                                if (colItem.containsKey("input")) {
                                    detailObject.setContent(new com.google.gson.Gson().toJson(colItem.get((Object) "input")));
                                }
                                if (colItem.containsKey("image")) {
                                    detailObject.setContent(new com.google.gson.Gson().toJson(colItem.get((Object) "image")));
                                }
                                if (colItem.containsKey("video")) {
                                    detailObject.setContent(new com.google.gson.Gson().toJson(colItem.get((Object) "video")));
                                }
                                if (colItem.containsKey("audio")) {
                                    detailObject.setContent(new com.google.gson.Gson().toJson(colItem.get((Object) "audio")));
                                }
                                if (colItem.containsKey("card")) {
                                    detailObject.setContent(new com.google.gson.Gson().toJson(colItem.get((Object) "card")));
                                }
                                if (colItem.containsKey("url")) {
                                    detailObject.setContent(new com.google.gson.Gson().toJson(colItem.get((Object) "url")));
                                }
                                applyConfirmationRules(detailObject, zdChat);
                                layoutDetailRows.add(detailObject);
                            }
                        }
                    }
                }
            }
        }
        return layoutDetailRows;
    }

    /**
     * Builds a ZDChat from one message table, copying each scalar field that is present through
     * its string form; a missing key leaves that setter uncalled. Every message starts clickable
     * and unsubmitted, with the given session and app ids. index must parse through
     * Long.parseLong, so a value such as "3.0" throws NumberFormatException.
     */
    public static ZDChat hashTableToChat(Hashtable<String, Object> chatMessage, String sessionId, String appId) {
        ZDChat zdChat = new ZDChat();
        zdChat.setAppId(appId);
        if (chatMessage.containsKey("status")) {
            zdChat.setStatus(chatMessage.get("status").toString());
        }
        if (chatMessage.containsKey("id")) {
            zdChat.setMessageId(chatMessage.get("id").toString());
        }
        if (chatMessage.containsKey("displayMessage")) {
            zdChat.setMessage(chatMessage.get("displayMessage").toString());
        }
        if (chatMessage.containsKey("index")) {
            zdChat.setIndex(Long.parseLong(chatMessage.get("index").toString()));
        }
        if (chatMessage.containsKey("type")) {
            zdChat.setType(chatMessage.get("type").toString());
        }
        if (chatMessage.containsKey("createdTime")) {
            zdChat.setCreatedTime(chatMessage.get("createdTime").toString());
        }
        if (chatMessage.containsKey("direction")) {
            zdChat.setDirection(chatMessage.get("direction").toString());
        }
        zdChat.setClickable(true);
        // Only the first meta entry is read, and the list must hold at least one. GC_SELECTED
        // replaces the message text and value with the chosen answer and locks the message;
        // GC_SKIPPED locks it as skipped; REACTION records a rating parsed as an int. Any other
        // name leaves it clickable.
        if (chatMessage.containsKey("meta")) {
            String metaName;
            ArrayList<Hashtable> metaArray = (ArrayList<Hashtable>) chatMessage.get("meta");
            Hashtable<String, String> metadata = metaArray.get(0);
            String metaValue = metadata.get("value");
            if ((metaName = metadata.get("name")).equals("GC_SELECTED")) {
                zdChat.setMessage(metaValue);
                zdChat.setValue(metaValue);
                zdChat.setSkipped(false);
                zdChat.setClickable(false);
            } else if(!metaName.equals("GC_SKIPPED")) {
                if(metaName.equals("REACTION")){
                    zdChat.setRated(true);
                    zdChat.setRating(Integer.parseInt(metaValue));
                }else if(metaName.equals("BOT_REPLY_STATUS") && metaValue.equals("NO_ANSWER") && !zdChat.getMessage().equals("Can you please elaborate your query ?")) {
                    // A bot NO_ANSWER offers ticket submission unless the displayed message equals
                    // exactly "Can you please elaborate your query ?". The message must already be
                    // set from displayMessage for this comparison.
                    zdChat.setShowSubmitTicket(true);
                }
            }else{
                zdChat.setSkipped(true);
                zdChat.setClickable(false);
            }
        }else{
            zdChat.setClickable(true);
        }
        // Actor and attachment keys are copied one by one; an absent key leaves that field unset,
        // and attachment values are stored through toString.
        if (chatMessage.containsKey("actor")) {
            Hashtable<String, String> actorInfo = (Hashtable<String, String>) chatMessage.get("actor");
            ZDActorInfo zdActorInfo = new ZDActorInfo();
            if (actorInfo.containsKey("service")) {
                zdActorInfo.setService(actorInfo.get("service"));
            }
            if (actorInfo.containsKey("name")) {
                zdActorInfo.setName(actorInfo.get("name"));
            }
            if (actorInfo.containsKey("type")) {
                zdActorInfo.setType(actorInfo.get("type"));
            }
            if (actorInfo.containsKey("id")) {
                zdActorInfo.setId(actorInfo.get("id"));
            }
            if (actorInfo.containsKey("photoUrl")) {
                zdActorInfo.setPhotoUrl(actorInfo.get("photoUrl"));
            }
            zdChat.setActorInfo(zdActorInfo);
        }
        if (chatMessage.containsKey("attachment")) {
            Hashtable<String, Object> data = (Hashtable<String, Object>) chatMessage.get("attachment");
            ZDAttachment attachment = new ZDAttachment();
            if (data.containsKey("url")) {
                attachment.setUrl(data.get("url").toString());
            }
            if (data.containsKey("name")) {
                attachment.setName(data.get("name").toString());
            }
            if (data.containsKey("size")) {
                attachment.setSize(data.get("size").toString());
            }
            if (data.containsKey("type")) {
                attachment.setType(data.get("type").toString());
            }
            if (data.containsKey("createdTime")) {
                attachment.setCreatedTime(data.get("createdTime").toString());
            }
            if (data.containsKey("id")) {
                attachment.setId(data.get("id").toString());
            }
            zdChat.setAttachment(attachment);
        }
        // Submitted is reset to false whatever the input holds.
        zdChat.setSubmitted(false);
        zdChat.setSessionId(sessionId);
        // Nested values are stored as the strings gson.toJson returns for them, not as tables.
        com.google.gson.Gson gson = new com.google.gson.Gson();
        if (chatMessage.containsKey("text")) {
            zdChat.setText(gson.toJson(chatMessage.get("text")));
        }
        if (chatMessage.containsKey("info")) {
            zdChat.setInfo(gson.toJson(chatMessage.get("info")));
        }
        if (chatMessage.containsKey("externalInfo")) {
            zdChat.setExternalInfo(gson.toJson(chatMessage.get("externalInfo")));
        }
        if (chatMessage.containsKey("layout")) {
            zdChat.setLayout(gson.toJson(chatMessage.get("layout")));
        }
        return zdChat;
    }

    /**
     * Syncs ASAP configuration through the API instance bound to the application context. On
     * success, and only when openChat is true, it calls checkAndShow with isFromHelpCenter true,
     * so that call cannot start another sync. serverHitNeeded and onException do nothing, so no
     * chat opens in those cases.
     */
    public static void initSyncAndStartHelpCenter(Activity context, boolean openChat) {
        ZohoDeskAPIImpl.getInstance(context.getApplicationContext()).checkAndSyncASAPConfig(new ZDPortalCallback.ASAPSyncCallback() {
            @Override
            public void onASAPSyncSuccess() {
                if(openChat){
                    checkAndShow(context, true);
                }
            }

            @Override
            public void serverHitNeeded() {

            }

            @Override
            public void onException(ZDPortalException exception) {

            }
        });
    }

    /**
     * Writes the response body into the attachments folder under fileName and returns the absolute
     * path, or null when the write fails. An existing file with the same name is truncated and overwritten. mkdir creates one
     * level only and relies on the app files directory existing.
     */
    public static String saveDownloadedFile(Context context, String fileName, ResponseBody body) {
        // The same attachments folder that clearLocalData empties, under the app's internal files
        // directory.
        File rootFile = new File(context.getFilesDir().getAbsolutePath(), com.zoho.desk.conversation.util.ZDUtil.attachmentsFolder);
        if(!rootFile.exists()) {
            rootFile.mkdir();
        }
        File file = new File(rootFile, fileName);
        InputStream is = null;
        OutputStream os = null;

        try {
            // Returns false without error when the file already exists; the write goes ahead
            // either way.
            file.createNewFile();
            byte[] fileReader = new byte[4096];

            is = body.byteStream();
            os = new FileOutputStream(file);

            // Copies in 4096-byte chunks until read reports end of stream with -1, writing only
            // the bytes actually read. A 10000-byte body is written as 4096, 4096 and 1808 bytes.
            while (true) {
                int read = is.read(fileReader);

                if (read == -1) {
                    break;
                }

                os.write(fileReader, 0, read);
            }

            os.flush();
        } catch (Exception e) {
            // a failed write leaves no file behind and gives null instead of a path
            file.delete();
            return null;
        } finally {
            // Runs on both paths, including after the catch's return; close errors are ignored, so
            // they cannot change the result.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }

            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                }
            }
        }
        // The path is returned only when the copy and flush finished without an exception.
        return file.getAbsolutePath();
    }

    /**
     * Forwards the style to the chat theme util and records that a theme is set, so checkAndShow
     * no longer substitutes deskTheme_Light. Call it before checkAndShow for the choice to apply
     * there.
     */
    public static void setThemeResource(int resourceId) {
        ZDThemeUtil.getInstance().setThemeResource(resourceId);
        themeResourceSet = true;
    }
}

// Stand-in for the Zoho SalesIQ SDK entry point (com.zoho.salesiqembed, not served): keeps the visitor, language and theme settings; the remote chat connects nowhere.
package com.zoho.salesiqembed;

import android.app.Application;
import android.content.Context;

import com.zoho.livechat.android.modules.knowledgebase.ui.listeners.OpenResourceListener;
import com.zoho.livechat.android.provider.MobilistenInitProvider;

public final class ZohoSalesIQ {
    static Application application;
    static String appKey;
    static String accessKey;
    static int theme;
    static boolean syncThemeWithOS = true;

    private ZohoSalesIQ() {
    }

    public static void init(Application application, String appKey, String accessKey) {
        ZohoSalesIQ.application = application;
        ZohoSalesIQ.appKey = appKey;
        ZohoSalesIQ.accessKey = accessKey;
        MobilistenInitProvider.setApplication(application);
    }

    public static void setTheme(int themeResId) {
        theme = themeResId;
    }

    public static void syncThemeWithOS(boolean sync) {
        syncThemeWithOS = sync;
    }

    /** The theme set with setTheme, 0 when none was set. */
    public static int getStyleForCurrentThemeMode() {
        return theme;
    }

    /** Forgets the visitor and the push token. */
    public static void clearData(Context context) {
        Visitor.name = null;
        Visitor.email = null;
        Visitor.contactNumber = null;
        Notification.pushToken = null;
    }

    /** The chat window. */
    public static final class Chat {
        static String language;

        private Chat() {
        }

        public static void setLanguage(String languageCode) {
            language = languageCode;
        }

        /** Null until a language is set. */
        public static String getLanguage() {
            return language;
        }

        /** There is no chat server here, so no chat window opens. */
        public static void show() {
        }
    }

    /** The visitor's details, sent with a chat. */
    public static final class Visitor {
        static String name;
        static String email;
        static String contactNumber;

        private Visitor() {
        }

        public static void setName(String visitorName) {
            name = visitorName;
        }

        public static void setEmail(String visitorEmail) {
            email = visitorEmail;
        }

        public static void setContactNumber(String number) {
            contactNumber = number;
        }
    }

    /** Chat notifications by push. */
    public static final class Notification {
        static String pushToken;
        static boolean testDevice;

        private Notification() {
        }

        public static void enablePush(String token, boolean isTestDevice) {
            pushToken = token;
            testDevice = isTestDevice;
        }
    }

    /** Help articles. */
    public static final class KnowledgeBase {

        private KnowledgeBase() {
        }

        /** Opens the resource with this id; there is no knowledge base here, so nothing opens. */
        public static void a(String resourceId, OpenResourceListener listener) {
        }
    }
}

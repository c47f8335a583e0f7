// Stand-in for AppGallery Connect Remote Configuration (not served): serves the app's XML defaults; no server is reached, so fetch fails.
package com.huawei.agconnect.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.huawei.hmf.tasks.Task;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

public class AGConnectConfig {
    private static final AGConnectConfig INSTANCE = new AGConnectConfig();

    private final Map<String, String> values = new HashMap<>();

    public static AGConnectConfig getInstance() {
        return INSTANCE;
    }

    /**
     * Reads defaults from an XML resource of {@code <value key="name">text</value>} elements.
     */
    public void applyDefault(int resId) {
        Context context = currentApplication();
        if (context == null) {
            return;
        }
        try (XmlResourceParser parser = context.getResources().getXml(resId)) {
            Map<String, String> read = new HashMap<>();
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG && "value".equals(parser.getName())) {
                    String key = parser.getAttributeValue(null, "key");
                    String text = parser.nextText();
                    if (key != null) {
                        read.put(key, text);
                    }
                }
                event = parser.next();
            }
            synchronized (values) {
                values.putAll(read);
            }
        } catch (Exception ignored) {
        }
    }

    public Task<Void> fetch() {
        return fetch(0L);
    }

    /**
     * The interval is ignored here; in AppGallery Connect it sets how long fetched values stay
     * cached before the server is asked again.
     */
    public Task<Void> fetch(long intervalSeconds) {
        return Task.forException(new IllegalStateException("AppGallery Connect is not reachable"));
    }

    /** Null when the key has no value. */
    public String getValueAsString(String key) {
        synchronized (values) {
            return values.get(key);
        }
    }

    /** Null when the key has no value. */
    public Boolean getValueAsBoolean(String key) {
        String value = getValueAsString(key);
        return value == null ? null : Boolean.valueOf(value.trim());
    }

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}

// Stand-in for HMS Map Kit MapStyleOptions (Huawei Mobile Services, not served): a map style read from a raw JSON resource.
package com.huawei.hms.maps.model;

import android.content.Context;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class MapStyleOptions {
    public final String json;

    public MapStyleOptions(String json) {
        this.json = json;
    }

    public static MapStyleOptions loadRawResourceStyle(Context context, int resourceId) {
        try (InputStream in = context.getResources().openRawResource(resourceId)) {
            return new MapStyleOptions(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot read style resource " + resourceId, e);
        }
    }
}

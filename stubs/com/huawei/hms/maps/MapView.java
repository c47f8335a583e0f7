// Stand-in for HMS Map Kit MapView (Huawei Mobile Services, not served): an empty view where the Huawei map would be drawn.
package com.huawei.hms.maps;

import android.content.Context;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    public MapView(Context context) {
        super(context);
    }
}

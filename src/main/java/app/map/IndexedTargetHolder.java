package app.map;

import com.google.android.gms.maps.GoogleMap;
import com.huawei.hms.maps.HuaweiMap;

import app.map.api.AnimationFinishCallback;

/**
 * Pairs an AnimationFinishCallback with an index, and hands the map's camera animation end or
 * cancel to it.
 */
public final class IndexedTargetHolder implements HuaweiMap.CancelableCallback, GoogleMap.CancelableCallback {
    public final int index;
    public final AnimationFinishCallback target;

    public IndexedTargetHolder(AnimationFinishCallback animationFinishCallback, int index) {
        this.index = index;
        this.target = animationFinishCallback;
    }

    @Override
    public final void onFinish() {
        this.target.onFinish();
    }

    @Override
    public final void onCancel() {
        this.target.onCancel();
    }
}

/*
 * One Comparator that holds many unrelated orderings, selected by the mode given at construction.
 * Each mode casts both arguments to its own type, so an instance must only compare elements of
 * that type or a ClassCastException follows. Several modes sort in descending order by swapping
 * the arguments, and several break ties on further fields. The mode field is public and mutable,
 * so changing it alters an instance already in use.
 */
package app.image;

import android.net.wifi.ScanResult;
import android.os.Message;

import app.checks.Checks;
import app.entries.KeyedEntry;
import app.sorting.SortableItem;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.DetectedActivity;
import com.huawei.hms.support.api.entity.location.updates.RequestLocationUpdatesRequest;
import com.huawei.location.nlp.network.request.wifi.WifiInfo;

import java.io.File;
import java.util.Comparator;
import java.util.Map;

import kotlin.comparisons.ComparisonsKt;

public final class MultiComparator implements Comparator {
    public int mode;

    public MultiComparator() {
        // With no argument the ScanResult ordering, mode 8, is used.
        this.mode = 8;
    }

    public MultiComparator(int mode) {
        this.mode = mode;
    }

    /**
     * The second argument is not stored, so this behaves exactly like the one-argument
     * constructor.
     */
    public MultiComparator(int mode, int ignored) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object first, Object second) {
        // Both start at 1, so case 3 and case 9 return 1 unless a branch returns or sets another
        // value.
        int intervalResult = 1;
        int result = 1;
        switch (this.mode) {
            case 0:
                // The arguments are swapped, so items sort by sortKey in descending order. Since
                // compareValues ranks null lowest, null keys come last.
                return ComparisonsKt.compareValues(((SortableItem) second).sortKey(), ((SortableItem) first).sortKey());
            case 1:
                Checks.verify(second);
                throw null;
            case 2:
                // Natural order of field b of each Scope.
                return ((Scope) first).b.compareTo(((Scope) second).b);
            case 3:
                ActivityTransition transition = (ActivityTransition) first;
                ActivityTransition otherTransition = (ActivityTransition) second;
                com.google.android.gms.common.internal.Preconditions.checkNotNull(transition);
                com.google.android.gms.common.internal.Preconditions.checkNotNull(otherTransition);
                int activityType = transition.a;
                int otherActivityType = otherTransition.a;
                // Ascending by a, then by b. For example, with a equal and b of 3 versus 1, the
                // code falls through and returns 1.
                if (activityType == otherActivityType) {
                    int transitionType = transition.b;
                    int otherTransitionType = otherTransition.b;
                    if (transitionType != otherTransitionType) {
                        if (transitionType < otherTransitionType) {
                            return -1;
                        }
                    } else {
                        return 0;
                    }
                } else if (activityType < otherActivityType) {
                    return -1;
                }
                return result;
            case 4:
                DetectedActivity detectedActivity = (DetectedActivity) first;
                DetectedActivity otherDetectedActivity = (DetectedActivity) second;
                com.google.android.gms.common.internal.Preconditions.checkNotNull(detectedActivity);
                com.google.android.gms.common.internal.Preconditions.checkNotNull(otherDetectedActivity);
                // The arguments are swapped, so a larger b sorts first. For example, b of 90
                // versus 40 gives a negative result.
                int compareTo = Integer.valueOf(otherDetectedActivity.b).compareTo(Integer.valueOf(detectedActivity.b));
                if (compareTo == 0) {
                    // Types outside 0..22 count as 4.
                    int detectedType = detectedActivity.a;
                    Integer normalizedType = (detectedType > 22 || detectedType < 0) ? 4 : Integer.valueOf(detectedType);
                    int otherDetectedType = otherDetectedActivity.a;
                    // Tie-break example: types 30 and 4 both count as 4 and compare equal, while 2
                    // versus 30 gives a negative result.
                    return normalizedType.compareTo(Integer.valueOf((otherDetectedType > 22 || otherDetectedType < 0) ? 4 : Integer.valueOf(otherDetectedType)));
                }
                return compareTo;
            case 5:
                // Earliest getWhen time first.
                return ComparisonsKt.compareValues(((Message) first).getWhen(), ((Message) second).getWhen());
            case 6:
                return ((Comparable) first).compareTo((Comparable) second);
            case 7:
                // Subtracting first from second puts higher confidence first. For example, 80
                // versus 60 gives 60 - 80 = -20.
                return ((com.huawei.hms.location.entity.activity.DetectedActivity) second).getConfidence() - ((com.huawei.hms.location.entity.activity.DetectedActivity) first).getConfidence();
            case 8:
                ScanResult scanResult = (ScanResult) first;
                ScanResult otherScanResult = (ScanResult) second;
                // The long difference is mapped to -1 or 1 rather than cast to int, which could
                // flip its sign, and the oldest timestamp sorts first.
                long timeDiff = scanResult.timestamp - otherScanResult.timestamp;
                if (timeDiff == 0) {
                    // For equal timestamps, the weaker level comes first, then BSSID, then SSID in
                    // string order.
                    int levelDiff = scanResult.level - otherScanResult.level;
                    if (levelDiff == 0) {
                        levelDiff = scanResult.BSSID.compareTo(otherScanResult.BSSID);
                        if (levelDiff == 0) {
                            levelDiff = scanResult.SSID.compareTo(otherScanResult.SSID);
                        }
                    }
                    return levelDiff;
                } else if (timeDiff <= 0) {
                    return -1;
                } else {
                    return 1;
                }
            case 9:
                RequestLocationUpdatesRequest request = (RequestLocationUpdatesRequest) first;
                RequestLocationUpdatesRequest otherRequest = (RequestLocationUpdatesRequest) second;
                // Yields only 0 or 1: 1 when the first request's interval is longer, otherwise 0.
                if (request.getLocationRequest().getInterval() <= otherRequest.getLocationRequest().getInterval()) {
                    intervalResult = 0;
                }
                return intervalResult;
            case 10:
                WifiInfo wifiInfo = (WifiInfo) first;
                WifiInfo otherWifiInfo = (WifiInfo) second;
                // Newest time first, with ties broken by stronger rssi first. A null entry sorts
                // after a non-null one, and two nulls compare equal.
                if (wifiInfo == null && otherWifiInfo == null) {
                    return 0;
                }
                if (wifiInfo != null) {
                    if (otherWifiInfo == null || wifiInfo.getTime() > otherWifiInfo.getTime()
                            || (wifiInfo.getTime() == otherWifiInfo.getTime() && wifiInfo.getRssi() > otherWifiInfo.getRssi())) {
                        return -1;
                    }
                    if (wifiInfo.getTime() == otherWifiInfo.getTime() && wifiInfo.getRssi() == otherWifiInfo.getRssi()) {
                        return 0;
                    }
                }
                return 1;
            case 11:
                // Newest modification time first, with the long difference reduced to -1, 0 or 1.
                long lastModified = ((File) first).lastModified() - ((File) second).lastModified();
                if (lastModified <= 0) {
                    return lastModified == 0 ? 0 : 1;
                }
                return -1;
            case 12:
                // Same newest-first order as mode 11, using Long.compare with the arguments
                // swapped.
                return Long.compare(((File) second).lastModified(), ((File) first).lastModified());
            case 13:
                // Unlike mode 6, the second argument is passed without a cast to Comparable.
                return ((Comparable) first).compareTo(second);
            case 14:
                // Ascending by key, with null keys first.
                return ComparisonsKt.compareValues(((KeyedEntry) first).key, ((KeyedEntry) second).key);
            default:
                // Any other mode orders map entries by Integer key in ascending order, nulls
                // first.
                return ComparisonsKt.compareValues((Integer) ((Map.Entry) first).getKey(), (Integer) ((Map.Entry) second).getKey());
        }
    }
}

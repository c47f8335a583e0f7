/*
 * Reads the install referrer details from the given InstallReferrerClient and logs them as a
 * single "install_referrer" analytics event. The referrer URL, the click and install-begin
 * timestamps in seconds, the instant-launch flag, the Android ID and the advertising ID are packed
 * into key/value pairs. AnalyticsTracker then turns them into a bundle and logs it.
 */
package analytics;

import android.os.RemoteException;

import app.core.DeviceInfo;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.ReferrerDetails;

import kotlin.Pair;
import kotlin.TuplesKt;

public final class InstallReferrerReporter {
   public static final void reportReferrer(InstallReferrerClient client) throws RemoteException {
      ReferrerDetails details = client.getInstallReferrer();
      String referrerUrl = details.getInstallReferrer();
      long clickTime = details.getReferrerClickTimestampSeconds();
      long installTime = details.getInstallBeginTimestampSeconds();
      boolean instantLaunched = details.getGooglePlayInstantParam();
      boolean trackerEnabled = AnalyticsTracker.enabled;
      Pair[] pairs = new Pair[6];
      pairs[0] = TuplesKt.to("referrer_url", referrerUrl);
      pairs[1] = TuplesKt.to("referrer_click_time", clickTime);
      pairs[2] = TuplesKt.to("app_install_time", installTime);
      pairs[3] = TuplesKt.to("instant_experience_launched", instantLaunched);
      pairs[4] = TuplesKt.to("android_id", DeviceInfo.getAndroidId());
      String adId = DeviceInfo.getAdvertisingId();
      // When no advertising ID is available, the last slot is set to null. The array passed to
      // buildBundle still has six entries.
      if (adId != null) {
         pairs[5] = TuplesKt.to("ad_id", adId);
      } else {
         pairs[5] = null;
      }

      AnalyticsTracker.logEvent("install_referrer", AnalyticsTracker.buildBundle(pairs), "InstallReferrerAnalytics");
   }
}

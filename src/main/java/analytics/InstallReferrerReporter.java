package analytics;

import android.os.BaseBundle;
import android.os.RemoteException;

import app.core.DeviceInfo;

import com.android.installreferrer.api.InstallReferrerClient;

import kotlin.Pair;
import kotlin.TuplesKt;

public final class InstallReferrerReporter {
   public static final void reportReferrer(InstallReferrerClient client) throws RemoteException {
      // A failed referrer service call throws RemoteException to the caller.
      BaseBundle details = client.getInstallReferrer().a;
      String referrerUrl = details.getString("install_referrer");
      // Both timestamps are in seconds, as their source keys state.
      long clickTime = details.getLong("referrer_click_timestamp_seconds");
      long installTime = details.getLong("install_begin_timestamp_seconds");
      boolean instantLaunched = details.getBoolean("google_play_instant");
      boolean trackerEnabled = AnalyticsTracker.enabled;
      Pair[] pairs = new Pair[6];
      pairs[0] = TuplesKt.to("referrer_url", referrerUrl);
      pairs[1] = TuplesKt.to("referrer_click_time", clickTime);
      pairs[2] = TuplesKt.to("app_install_time", installTime);
      pairs[3] = TuplesKt.to("instant_experience_launched", instantLaunched);
      pairs[4] = TuplesKt.to("android_id", DeviceInfo.getAndroidId());
      String adId = DeviceInfo.getAdvertisingId();
      // Without an advertising ID the last slot stays null, and buildBundle gets that null entry.
      if (adId != null) {
         pairs[5] = TuplesKt.to("ad_id", adId);
      } else {
         pairs[5] = null;
      }

      AnalyticsTracker.logEvent("install_referrer", AnalyticsTracker.buildBundle(pairs), "InstallReferrerAnalytics", 4);
   }
}

/*
 * When invoked, turns crash collection on or off to match the enabled flag. The call is skipped if
 * getInstance returns null.
 */
package app.init;

import com.huawei.agconnect.crash.AGConnectCrash;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CrashCollectionTask implements Function0 {
  public final boolean enabled;

  public CrashCollectionTask(boolean enabled) {
    this.enabled = enabled;
  }

  @Override
  public final Object invoke() {
    AGConnectCrash crash = AGConnectCrash.getInstance();
    if (crash != null) {
      crash.enableCrashCollection(this.enabled);
    }

    return Unit.INSTANCE;
  }
}

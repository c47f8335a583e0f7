/*
 * Runs one of two deferred actions, chosen by kind. Kind 0 loads remote config: it applies an
 * optional defaults resource, starts a fetch and reports the fetch's success to the callback. Any
 * other kind toggles a Boolean held in Compose state when flag is set, then passes the new value
 * to an optional callback.
 */
package app.init;

import androidx.compose.runtime.MutableState;

import com.huawei.agconnect.remoteconfig.AGConnectConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ConfigTask implements Function0 {
  public final int kind;
  public final boolean flag;
  public final Object value;
  public final Function1 callback;

  public ConfigTask(boolean flag, Object value, Function1 callback, int kind) {
    this.kind = kind;
    this.flag = flag;
    this.value = value;
    this.callback = callback;
  }

  @Override
  public final Object invoke() {
    final AGConnectConfig config;
    switch (this.kind) {
      case 0:
        // For kind 0, value is an Integer resource id. flag selects the no-argument fetch() when
        // true and fetch(0L) when false.
        final Integer defaultsResId = (Integer) this.value;
        config = AGConnectConfig.getInstance();
        // A null resource id skips applying defaults.
        if (defaultsResId != null) {
          config.applyDefault(defaultsResId.intValue());
        }

        // The callback is told whether the fetch succeeded.
        final Function1 fetchCallback = this.callback;
        (this.flag ? config.fetch() : config.fetch(0L))
          .b(task -> fetchCallback.invoke(task.isSuccessful()));
        return Unit.INSTANCE;
      default:
        // For other kinds, value must be a MutableState holding a non-null Boolean, because
        // unboxing a null value throws.
        final MutableState state = (MutableState) this.value;
        // When flag is false, nothing changes and the callback is not called. For example, a state
        // of false with flag true becomes true, and the callback receives true.
        if (this.flag) {
          boolean toggled = !((Boolean) state.getValue());
          state.setValue(toggled);
          Function1 toggleCallback = this.callback;
          if (toggleCallback != null) {
            toggleCallback.invoke(toggled);
          }
        }

        return Unit.INSTANCE;
    }
  }
}

/*
 * Runs one deferred startup or UI action selected by action, using the stored context. Action 0
 * initializes maps, 1 turns on push auto-init, 2 returns the result of ZohoLiveChat.f, and 3 opens
 * a web page through a VIEW intent. Any other value falls through and returns a
 * LinearLayoutManager. Every branch except 2 and the default returns Unit.
 */
package app.init;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.huawei.hms.maps.MapsInitializer;
import com.huawei.hms.push.HmsMessaging;
import com.zoho.livechat.android.ZohoLiveChat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.helpdesk.chat.EmptyNewsComposer;

import ua.com.soltetec.components.menu.support.HelpdeskChatView;

public final class InitTask implements Function0 {
  public final int action;
  public final Context context;

  public InitTask(Context context, int action) {
    this.action = action;
    this.context = context;
  }

  @Override
  public final Object invoke() {
    switch (this.action) {
      case 0:
        Context ctx = this.context;
        MapsInitializer.initialize(ctx);
        return Unit.INSTANCE;
      case 1:
        ctx = this.context;
        HmsMessaging hms = HmsMessaging.getInstance(ctx);
        if (hms != null) {
          hms.setAutoInitEnabled(true);
        }

        return Unit.INSTANCE;
      case 2:
        ctx = this.context;
        return ZohoLiveChat.f(ctx);
      case 3:
        // startActivity is called without a new-task flag, so the context must be one that can
        // start an activity that way, such as an Activity.
        this.context
          .startActivity(
            new Intent("android.intent.action.VIEW",
              Uri.parse("https://payments.example/odeme-yontemleri/")
            )
          );
        return Unit.INSTANCE;
      default:
    }

    HelpdeskChatView.Companion companion = HelpdeskChatView.Companion;
    // Orientation 1 is vertical, and true reverses the layout, so items are laid out from the
    // bottom.
    return new LinearLayoutManager(this.context, 1, true);
  }
}

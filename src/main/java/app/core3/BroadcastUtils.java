/*
 * Static helpers for broadcasts. One turns on identity sharing in the given BroadcastOptions and
 * returns the result. The other sends an intent together with an options Bundle.
 */
package app.core3;

import android.app.BroadcastOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public abstract class BroadcastUtils {
    public static BroadcastOptions enableShareIdentity(BroadcastOptions broadcastOptions) {
        return broadcastOptions.setShareIdentityEnabled(true);
    }

    public static void sendBroadcastWithOptions(Context context, Intent intent, Bundle bundle) {
        // The null is the receiver permission, so receivers need no permission to get this
        // broadcast.
        context.sendBroadcast(intent, null, bundle);
    }
}

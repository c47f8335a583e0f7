/*
 * Wraps several Android framework calls in static methods: notification delegation, TLS session
 * tickets, binding a service with an executor, opening typed image assets and creating named
 * render nodes. Each method makes one platform call and keeps no state.
 */
package app.image2;

import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.AssetFileDescriptor;
import android.graphics.RenderNode;
import android.net.Uri;
import android.net.ssl.SSLSockets;
import android.os.Bundle;

import java.io.FileNotFoundException;
import java.util.concurrent.Executor;

import javax.net.ssl.SSLSocket;

public abstract class AndroidCompat {

    public static void setGmsNotificationDelegate(NotificationManager manager) {
        // Lets the package named here post notifications on this app's behalf.
        manager.setNotificationDelegate("com.google.android.gms");
    }

    public static void clearNotificationDelegate(NotificationManager manager) {
        //noinspection RedundantCast
        manager.setNotificationDelegate((String)/*delegate*/ null);
    }


    public static void enableSessionTickets(SSLSocket socket) {
        SSLSockets.setUseSessionTickets(socket, true);
    }

    public static boolean bindServiceWithFlags(int bindingFlags,
                                               Context context, Intent serviceIntent, ServiceConnection conn,
                                               Executor executor) {
        // Callbacks on conn run on executor; the result is false when the system cannot bind the
        // service.
        return context.bindService(serviceIntent, bindingFlags, executor, conn);
    }

    public static AssetFileDescriptor openAssetFile(ContentResolver resolver, Uri uri, Bundle opts) throws FileNotFoundException {
        // Asks the provider for the URI's content as any image MIME type; the null cancellation
        // signal means the open cannot be cancelled.
        return resolver.openTypedAssetFile(uri, "image/*", opts, null);
    }

    public static RenderNode createMainOffscreenLayer() {
        // The name only labels the node for debugging.
        return new RenderNode("OffscreenLayer.main");
    }

    public static RenderNode createShadowOffscreenLayer() {
        return new RenderNode("OffscreenLayer.shadow");
    }
}

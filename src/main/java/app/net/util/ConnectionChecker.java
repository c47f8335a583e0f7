/*
 * Network availability check, with one shared always-connected implementation.
 */
package app.net.util;

public interface ConnectionChecker {
    AlwaysConnected ALWAYS_CONNECTED = new AlwaysConnected();

    boolean isConnected();
}

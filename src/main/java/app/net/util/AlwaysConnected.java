/*
 * ConnectionChecker that reports a connection as present on every call.
 */
package app.net.util;

public final class AlwaysConnected implements ConnectionChecker {
    @Override
    public final boolean isConnected() {
        return true;
    }
}

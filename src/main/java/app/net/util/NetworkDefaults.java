/*
 * Exposes one DefaultNetworkMonitor, created when the interface initializes, for shared use.
 */
package app.net.util;

import monitor.DefaultNetworkMonitor;

public interface NetworkDefaults {
    DefaultNetworkMonitor defaultInstance = new DefaultNetworkMonitor();
}

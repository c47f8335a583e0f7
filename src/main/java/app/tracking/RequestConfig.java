/*
 * Immutable holder that pairs a request name and a parameter map with two configuration objects, a
 * RequestType and a c4_2 value. The constructor stores all four as given, and getters expose the
 * name and both configs.
 */
package app.tracking;

import com.google.android.gms.internal.measurement.c4_2;

import java.util.Map;

public final class RequestConfig {

    public final String name;
    /**
     * Raw map kept by reference, with no copy.
     */
    public final Map params;
    public final RequestType primaryConfig;
    public final com.google.android.gms.internal.measurement.c4_2 secondaryConfig;

    public RequestConfig(String name, Map params, RequestType primaryConfig, c4_2 any) {
        this.name = name;
        this.params = params;
        this.primaryConfig = primaryConfig;
        this.secondaryConfig = any;
    }

    public final String getName() {
        return this.name;
    }

    public final RequestType getPrimaryConfig() {
        return this.primaryConfig;
    }

    public final c4_2 getSecondaryConfig() {
        return this.secondaryConfig;
    }
}

/*
 * Decides whether the installed Play Store package is new enough for the Install Referrer check.
 * It reads the versionCode through the app's package source and logs any failure through the
 * service's error logger.
 */
package app.tracking;

import packages.PackageInfoSource;
import app.storage.DatabaseHolder;

public final class PlayStoreVersionChecker {

    public final MeasurementService service;

    public PlayStoreVersionChecker(ServiceComponent service) {
        this.service = service.service;
    }

    public final boolean isPlayStoreVersionSupported() {
        MeasurementService service = this.service;
        // Stays 0 when the package source is missing or the lookup throws, so the check then
        // returns false.
        int versionCode = 0;
        try {
            PackageInfoSource packageSource = DatabaseHolder.getDatabase(service.context);
            if (packageSource == null) {
                // The logger is initialized before each write, on both failure paths.
                service.ensureInitialized( service.logger);
                service.logger.error.log("Failed to get PackageManager for Install Referrer Play Store compatibility check");
            } else {
                versionCode = packageSource.getPackageInfo(128, "com.android.vending").versionCode;
            }
        } catch (Exception exception) {
            service.ensureInitialized( service.logger);
            service.logger.error.logWith(exception, "Failed to retrieve Play Store version for Install Referrer");
            versionCode = 0;
        }
        // The comparison is inclusive: exactly 80837300 passes, and the fallback 0 always fails.
        return versionCode >= 80837300;
    }
}

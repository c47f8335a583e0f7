/*
 * Wraps a nested enum listing the outcomes an app-update flow can report.
 */
package com.ua.soltetec.services.appupdate

class AppUpdateService {
    enum class Status {
        UPDATE_AVAILABLE,
        NO_UPDATES,
        IN_PROGRESS,
        CANCELED,
        FAILED
    }
}

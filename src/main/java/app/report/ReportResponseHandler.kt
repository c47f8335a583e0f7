/*
 * Handles a report upload response: with no error and a true "success" flag in its JSON, each
 * valid report's id goes to ReportSender.sendReport. The kind value picks the path. Kind 0 adds an
 * ErrorReporter block check and error reporting; other kinds run the same check bare.
 */
package app.report

import crashguard.ErrorReporter
import net.ChatLoadResult
import net.ResponseCallback
import org.json.JSONException
import reportfiles.ReportItem
import reportfiles.ReportSender

class ReportResponseHandler(
    val validReports: List<ReportItem>,
    val kind: Int,
) : ResponseCallback {
    override fun onResponse(response: ChatLoadResult) {
        when (kind) {
            0 -> {
                // Returns without reading the response while ErrorReporter has ReportSubmitter
                // blocked.
                if (ErrorReporter.isBlocked(ReportSubmitter::class.java)) return
                try {
                    try {
                        val json = response.json
                        if (response.error == null && json != null && json.getBoolean("success")) {
                            for (report in validReports) {
                                ReportSender.sendReport(report.reportId)
                            }
                        }
                    } catch (e: JSONException) {
                        // A missing or non-boolean success key makes getBoolean throw, and the
                        // response is dropped with nothing sent.
                        return
                    }
                } catch (e: Throwable) {
                    // Any other failure, including one from sendReport partway through the loop,
                    // is reported under ReportSubmitter.
                    ErrorReporter.reportError(ReportSubmitter::class.java, e)
                }
            }
            else -> {
                try {
                    val json = response.json
                    if (response.error == null && json != null && json.getBoolean("success")) {
                        for (report in validReports) {
                            ReportSender.sendReport(report.reportId)
                        }
                    }
                } catch (e: JSONException) {
                    // On this path, throwables other than JSONException propagate out of
                    // onResponse.
                    return
                }
            }
        }
    }
}

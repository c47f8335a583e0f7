/*
 * Posts a report with an empty body for a history entry whose id is put into the path.
 */
package ua.com.soltetec.api

class SendReportRequest : ua.com.soltetec.api.base.ApiRequestPost<String, Unit, Unit>(
    "api/v1/client/history/%s/report", Unit::class
) {
    private lateinit var finalPath: String
    /**
     * Sets finalPath for overridePath, so this must run first; id 7 gives
     * api/v1/client/history/7/report.
     */
    override fun getBody(input: String): Map<String, String> {
        finalPath = String.format(path, input)
        return mutableMapOf()
    }

    override fun overridePath(): String {
        return finalPath
    }


}

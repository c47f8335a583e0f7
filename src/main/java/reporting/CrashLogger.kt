package reporting

/**
 * Crash reporting: a log line, a caught exception and a custom key go with the next report.
 */
interface CrashLogger {
    fun log(message: String?)

    fun logException(throwable: Throwable)

    fun setCustomKey(key: String, value: String)

    fun setUserId(userId: String?)
}

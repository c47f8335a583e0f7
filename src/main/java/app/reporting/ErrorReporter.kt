package app.reporting

import app.services.MobileServices

/**
 * Sends non-fatal errors to the crash log of the mobile services.
 */
object ErrorReporter {

    /** Logs [message] when given, then records [throwable], or an error carrying the message. */
    @JvmStatic
    @JvmOverloads
    fun report(message: String? = null, throwable: Throwable? = null) {
        val logger = MobileServices.getAnalytics()
        message?.let { logger.log(it) }
        logger.logException(throwable ?: IllegalStateException(message))
    }
}

/*
 * Turns any remote-config fetch state into INIT_APP_TIMEOUT, whatever state arrives.
 */
package app.bootstrap

import ua.com.soltetec.models.rc.StateOfFetchRC

/**
 * Maps any StateOfFetchRC to StateOfFetchRC.INIT_APP_TIMEOUT.
 */
class InitTimeoutMapper : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any {
        // The cast only checks the argument; anything other than a StateOfFetchRC throws instead
        // of being mapped.
        value as StateOfFetchRC
        return StateOfFetchRC.INIT_APP_TIMEOUT
    }

    companion object {
        @JvmField
        val INSTANCE = InitTimeoutMapper()
    }
}

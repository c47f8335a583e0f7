package updates

/**
 * An in-app update service (Google Play's, when the device has it); LocationSource wraps it.
 */
interface LocationSink

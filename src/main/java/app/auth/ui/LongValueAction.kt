package app.auth.ui

/**
 * Replaces a channel's current value with [value]; [kind] 8 is the order id of an arrived push.
 */
class LongValueAction(private val value: Long, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(current: Any?): Any? {
        current as Long
        return value
    }
}

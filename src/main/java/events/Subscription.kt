package events

/** A registered listener that can be removed again. */
fun interface Subscription {
    fun cancel()
}

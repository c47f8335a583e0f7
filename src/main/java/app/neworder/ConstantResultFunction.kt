package app.neworder

/** Replaces any input with the captured [action]. */
class ConstantResultFunction(
    @JvmField val action: NewOrderAction,
    @JvmField val index: Int
) : Function1<Any?, Any?> {

    /**
     * Both branches return action and ignore p0.
     */
    override fun invoke(p0: Any?): Any? {
        return when (index) {
            0 -> action
            else -> action
        }
    }
}

package app.orderoptions

/** Replaces the view action with the passenger or save action that [code] names. */
class OrderOptionsActionMapper(
    @JvmField val code: Int
) : Function1<Any?, Any?> {

    /** 3 saves, 2 is "I am going", and any other code orders for another number; p0 is ignored. */
    override fun invoke(p0: Any?): Any? {
        return when (code) {
            3 -> OptionsDefaultHandler.instance
            2 -> OptionsCloseHandler.instance
            else -> OptionsNoopHandler.instance
        }
    }
}

package app.orderoptions

/** Replaces the view action with an action on [option]; [code] selects which. */
class OrderOptionsMapper(
    @JvmField val option: OrderOption,
    @JvmField val code: Int
) : Function1<Any?, Any?> {

    /** 2 opens the option's description, and any other code toggles it; p0 is ignored. */
    override fun invoke(p0: Any?): Any? {
        return when (code) {
            2 -> OpenOptionDescription(option)
            else -> ClickOnOption(option)
        }
    }
}

package app.ui.settings

// Ignores its argument and returns null
class NoOpLambda : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? = null

    companion object {
        /**
         * One shared instance is enough because the class holds no state.
         */
        val NULL_INSTANCE = NoOpLambda()
    }
}

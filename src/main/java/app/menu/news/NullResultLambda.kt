package app.menu.news

// One-argument function that always returns null.
object NullResultLambda : (Any?) -> Any? {
    /**
     * Any argument, including null, is ignored.
     */
    override fun invoke(argument: Any?): Any? {
        return null
    }
}

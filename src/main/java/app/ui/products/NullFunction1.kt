/*
 * One shared NO_OP function that ignores its argument and always returns null.
 */
package app.ui.products

class NullFunction1 : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? = null

    companion object {
        val NO_OP = NullFunction1()
    }
}

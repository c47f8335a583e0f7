/*
 * Returns a fixed result chosen by paramCount: 0 casts the argument to Boolean and returns true,
 * any other count casts it to Unit and returns Unit, throwing on a mismatch.
 */
package analytics

class ResultCallback(private val paramCount: Int) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        when (paramCount) {
            0 -> {
                value as Boolean
                return true
            }

            else -> {
                value as Unit
                return Unit
            }

        }
    }
}

package app.mvi

interface ExecutableAction<out TInput, out TOutput> {
    /**
     * Primary form with a three-argument callback (request id, error, result); unlike the overload
     * below, it returns an int.
     */
    fun execute(input: @UnsafeVariance TInput, callback: (Int, ErrorResponse?, TOutput?) -> Unit): Int

    /**
     * Overloading of the form above taking a two-argument callback (error, result).
     */
    fun execute(input: @UnsafeVariance TInput, callback: (ErrorResponse?, TOutput?) -> Unit)

    /**
     * True if action is currently executing.
     */
    fun isInProgress(): Boolean
}

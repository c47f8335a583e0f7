/*
 * Holds toast text as either a number with format arguments or a plain string, and can only be
 * created through the companion factories.
 */
package ua.com.soltetec.models

/**
 * The private constructor limits text to an Int or a String.
 */
data class ToastModel private constructor(val text: Any = "", val args: List<Any?>) {
    companion object {
        fun create(text: Int = 0, vararg args: Any?): ToastModel {
            return ToastModel(text, args.toList())
        }

        /**
         * A string text always comes with an empty argument list.
         */
        fun create(text: String = ""): ToastModel {
            return ToastModel(text, emptyList())
        }
    }
}

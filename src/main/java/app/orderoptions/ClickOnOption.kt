/*
 * Wraps one OrderOption as an OrderOptionsViewAction data value.
 */
package app.orderoptions

data class ClickOnOption(
    val option: OrderOption
) : OrderOptionsViewAction()

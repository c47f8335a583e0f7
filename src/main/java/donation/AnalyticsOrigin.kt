/*
 * Wraps one analytics source string; toString labels it In.
 */
package donation

data class AnalyticsOrigin(
    val analyticsFrom : String
) {
    override fun toString(): String = "In(analyticsFrom=$analyticsFrom)"
}

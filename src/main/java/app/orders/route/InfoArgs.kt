/*
 * Holds the text and ordered buttons that InfoView renders in one map info window.
 */
package app.orders.route

import app.session2.StringArgs

data class InfoArgs(val text: StringArgs, val buttons: List<ButtonItem>) {
    override fun toString(): String {
        return "Args(text=" + text + ", buttons=" + buttons + ')'
    }
}

/*
 * Pairs a drawable resource id with the click listener for one info-window button.
 */
package app.orders.route

import android.view.View

data class ButtonItem(val icon: Int, val listener: View.OnClickListener) {
    override fun toString(): String {
        return "Button(icon=" + icon + ", listener=" + listener + ')'
    }
}

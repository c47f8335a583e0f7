/*
 * A single callback for DonationView whose kindRef picks the behavior: 0 sends an event to the
 * action channel, 1 goes back, and any other kind shows an error toast.
 */
package donation

import android.view.View
import android.widget.Toast
import app.mvi.Channel2

internal class ViewActionHandler(val thisRef: DonationView, val kindRef: Int) :
    (Any?) -> Unit {
    override fun invoke(o: Any?) {
        when (kindRef) {
            0 -> {
                // The cast throws ClassCastException if the argument is not a DonationEvent.
                val action: DonationEvent = o as DonationEvent
                (thisRef.chanViewAction as Channel2<Any>).update { action }
            }
            1 -> {
                val it: View = o as View
                thisRef.onBack()
            }
            else -> {
                val it: Exception = o as Exception
                Toast.makeText(thisRef.context, "Share error...", Toast.LENGTH_SHORT).show()
            }
        }
    }
}

/*
 * Turns a callback argument into a phone-screen action and sends it into the view's action
 * channel. Kind 0 expects a KeyboardActionScope and sends AddPhoneAction; every other kind expects
 * a String and sends ChangePhoneNumberAction with it.
 */
package app.auth.phone

import androidx.compose.foundation.text.KeyboardActionScope
import app.mvi.Channel2
import ua.com.soltetec.components.auth.info.phone.RequestPhoneView

class KeyboardActionHandler(val view: RequestPhoneView,
                            val kind: Int) : (Any?) -> Unit {

    /**
     * A kind and argument type that do not match make the cast throw ClassCastException.
     */
    override fun invoke(s: Any?) : Unit = when (kind) {
            0 -> {
                s as KeyboardActionScope
                (view.chanViewAction as Channel2).update { AddPhoneAction.INSTANCE }
                Unit
            }
            else -> {
                s as String
                (view.chanViewAction as Channel2).update { ChangePhoneNumberAction(s) }
                Unit
            }
    }

}

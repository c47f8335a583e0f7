/*
 * Turns view input callbacks into actions on the view's chanViewAction channel. Code 0 expects a
 * KeyboardActionScope and sends ModelMapper(19); any other code expects a String and sends it
 * wrapped in TaggedLambda with tag 3.
 */
package app.auth

import androidx.compose.foundation.text.KeyboardActionScope
import app.util.keyed.TaggedLambda
import app.mvi.Channel2
import app.core3.ModelMapper
import ua.com.soltetec.components.auth.LoginView

class LoginCallbacks : Function1<Any, Unit> {

    private val type: Int
    private val view: LoginView

    constructor(view: LoginView, c: Int) {
        this.type = c
        this.view = view
    }

    override operator fun invoke(v: Any) {
        when (type) {
            0 -> {
                v as KeyboardActionScope
                val chanViewAction = view.chanViewAction
                (chanViewAction as Channel2<Any>).update(
                    ModelMapper(19)
                )
            }
            else -> {
                // A non-String argument fails this cast with ClassCastException.
                val s = v as String
                val chanViewAction = view.chanViewAction
                (chanViewAction as Channel2<Any>).update(
                    TaggedLambda(
                        s,
                        3
                    )
                )
            }
        }
    }
}

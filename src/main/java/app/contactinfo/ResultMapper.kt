/*
 * Ignores its input and builds an action from first and second. Kind 0 gives a
 * SelectContactAction, and any other kind gives a FromContactsAction.
 */
package app.contactinfo

import ixdalin.FromContactsAction

internal class ResultMapper(val first: String, val second: String, val kind: Int): Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            SelectContactAction(first, second)
        }
        else -> {
            FromContactsAction(first, second)
        }
    }
}

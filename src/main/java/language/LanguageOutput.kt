/*
 * Output value wrapping an action, sent on the component's out channel.
 */
package language

import events.ActionBase

data class LanguageOutput constructor(val eventCode: ActionBase) {
    override fun toString(): String = "Out(eventCode=$eventCode)"
}

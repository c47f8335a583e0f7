/*
 * Result wrapping an action; the component receives it through the result channel.
 */
package language

import events.ActionBase

data class LanguageViewResult constructor(val eventCode: ActionBase) {
    override fun toString(): String = "ViewResult(eventCode=$eventCode)"
}

/*
 * Result of an alert: an action id that defaults to 0, the id of the reporting component, and an
 * optional extra value of any type.
 */
package alert

data class AlertOut(val actionId: Int = 0, val componentId: String? = null, val mirror: Any? = null) {
    override fun hashCode(): Int {
        var result = actionId.hashCode()
        result = result * 31 + (mirror?.hashCode() ?: 0)
        result = result * 31 + (componentId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Out(actionId=$actionId, mirror=$mirror, componentId=${componentId})"
    }
}

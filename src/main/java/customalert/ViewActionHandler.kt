/*
 * Kind 0 returns the alert's stored action, or NoAction if none is stored; any other kind stores
 * the argument and then dismisses the alert.
 */
package customalert

class ViewActionHandler(
    val owner: CustomAlert,
    val kind: Int /* 0 = get, 1 = set */,
) : (ViewAction) -> Any {

    override fun invoke(param: ViewAction): Any = when (kind) {
        0 -> owner.viewAction ?: NoAction
        else -> {
            owner.viewAction = param
            owner.dismiss()
            Unit
        }
    }
}

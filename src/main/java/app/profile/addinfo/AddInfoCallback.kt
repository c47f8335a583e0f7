/*
 * Routes channel values to the add-info component or its view. The feature creates one instance
 * per channel with a fixed id, and invoke casts both the receiver and the argument to the types
 * that id expects.
 */
package app.profile.addinfo

import app.dialog.SelectAlertOut
import app.datepicker.DatePickerOutput
import ua.com.soltetec.components.menu.profile.info.ProfileAddInfoComponent

// Forwards the argument to the receiver member chosen by id.
class AddInfoCallback(val receiver: Any, val id: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (this.id) {
            0 -> {
                (this.receiver as ProfileAddInfoComponent).onSelectAlertOut(p1 as SelectAlertOut)
            }

            1 -> {
                (this.receiver as ProfileAddInfoComponent).onDatePickerAlertOut(p1 as DatePickerOutput)
            }

            // Id 2 is the only case aimed at the view. Ids 0 and 1 and the else branch, which the
            // feature reaches with id 3, all target the component.
            2 -> {
                (this.receiver as ProfileAddInfoView).bindViewModel(p1 as ProfileAddInfoViewModel)
            }

            else -> {
                (this.receiver as ProfileAddInfoComponent).onViewAction(p1 as ViewAction)
            }
        }
    }
}

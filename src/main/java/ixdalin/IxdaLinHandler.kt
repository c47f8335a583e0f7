/*
 * Forwards phone edits and submitted actions into the view's action channel; the phone path first
 * casts that channel to Channel2.
 */
package ixdalin

import app.mvi.Channel2
import comments.ActionMapper
import ua.com.soltetec.components.orders.create.orderoptions.ixdalin.IxdaLinView

class IxdaLinHandler(val view: IxdaLinView) {

    fun onChangePhoneNumber(number: String) {
        (view.chanViewAction as Channel2).update(ActionMapper(number, 4))
    }

    fun onSubmit(action: ViewAction): Any? {
        // Sends the action to the view's channel.
        return view.chanViewAction.update { action }
    }
}

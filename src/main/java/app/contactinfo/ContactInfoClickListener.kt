package app.contactinfo

import android.content.Intent
import android.provider.ContactsContract
import android.view.View
import app.mvi.Channel2
import app.neworder.OrderCallbacks
import ua.com.soltetec.components.orders.create.contactinfo.ContactInfoView
import views.ViewUtils

/**
 * Clicks of the contact info screen; [index] 0 is done, 1 picks a phone from the contacts, 2 is
 * back, 3 and 4 pick the sender and the recipient role.
 */
class ContactInfoClickListener(private val view: ContactInfoView, private val index: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (index) {
            0 -> ContactInfoView.submitResult(view)
            // Request code 1 marks this pick when the result returns to ContactInfoFeature.
            1 -> ViewUtils.findActivity(view)?.startActivityForResult(
                Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI),
                1
            )
            2 -> view.onBack()
            3 -> (view.chanViewResult as Channel2<Any>).update(OrderCallbacks(15))
            else -> (view.chanViewResult as Channel2<Any>).update(OrderCallbacks(16))
        }
    }
}

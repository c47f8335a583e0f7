/*
 * Shows a contact form for an order, with a name field, a comment field, a Compose phone field, a
 * sender or recipient toggle and a list of recent contacts, and posts the user's input as actions
 * into chanViewResult. The owner pushes state in through updateView, passing both the new and the
 * previous model, and the view copies that state into its widgets. Taps, back presses and adapter
 * callbacks travel the other way as actions cast to Channel2. onFinishInflate must run before
 * updateView, because it creates passengersAdapter. chanViewResult must be assigned before any
 * action is posted.
 */
package ua.com.soltetec.components.orders.create.contactinfo

import app.neworder.ComponentActionFunction
import app.neworder.ContactInfoCallbacks
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ContactInfoBinding
import app.order.payment.ViewBindingFactory
import app.mvi.ChanViewAction
import app.mvi.Channel2
import app.contactinfo.ContactInfoAdapter
import app.contactinfo.ChangePhoneNumberAction
import app.contactinfo.ContactInfoClickListener
import app.contactinfo.CreateOrderAction
import ua.com.soltetec.models.order.delivery.ContactInfo.Mode
import app.contactinfo.OnBackAction
import app.contactinfo.ViewModel
import flow.AppFlowView
import display.StatusBarUtils
import app.storage2.AppUtils
import app.ui.components.PhoneTextField
import ua.com.soltetec.client.R
import ua.com.soltetec.models.order.delivery.ContactInfo
import ua.com.soltetec.ui.kit.AppBar
import views.ViewUtils

class ContactInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = DEFAULT_FLAG
) : AppBar(context, attrs, defStyleAttr),
    AppFlowView {

    companion object {
        const val DEFAULT_FLAG = 0

        /**
         * Builds a CreateOrderAction from the name and from whichever comment input is currently
         * shown, then posts it with tag 3. Null texts become empty strings, so the action never
         * carries a null.
         */
        @JvmStatic
        fun submitResult(activityView: ContactInfoView) {
            (activityView.chanViewResult as Channel2<Any>).update(
                ComponentActionFunction(
                    CreateOrderAction(
                        activityView.binding.nameInput.text?.toString().orEmpty(),
                        if (activityView.viewModel.isMoreThenTwoPoints)
                            activityView.binding.moreThen2PointsInput.text?.toString().orEmpty()
                        else
                            activityView.binding.upTo2PointsInput.text?.toString().orEmpty()
                    ),
                    3
                )
            )
        }
    }

    /**
     * Built on first access and reused afterwards, so every widget reference goes through one
     * binding instance.
     */
    private val binding: ContactInfoBinding by lazy { ViewBindingFactory(this, 21).invoke() as ContactInfoBinding }

    override fun getStatusBarHeight(context: Context): Int = StatusBarUtils.statusBarHeight(context)

    override fun isToolbarVisible(): Boolean = true

    override fun isHomeEnabled(): Boolean = true

    fun isShadowEnabled(): Boolean = true

    /**
     * Held in Compose state, so ContactInfoContent recomposes whenever updateView replaces the
     * model.
     */
    private var viewModel: ViewModel by mutableStateOf(ViewModel())

    /**
     * True between onResume and onPause, false otherwise.
     */
    private var viewOnResume: Boolean by mutableStateOf(false)

    /**
     * Must be assigned by the owner before any tap, back press or phone edit; otherwise reading it
     * throws.
     */
    lateinit var chanViewResult: ChanViewAction<Any>

    /**
     * Created in onFinishInflate, so calling updateView before inflation fails on this lateinit.
     */
    private lateinit var passengersAdapter: ContactInfoAdapter

    /**
     * Setting text only when the initial value differs from the previous model's keeps what the
     * user has typed. For example, if initName is "Ann" in both models, nameInput keeps whatever
     * the user has typed since.
     */
    fun updateView(model: ViewModel, oldModel: ViewModel) {
        this.viewModel = model
        setProgressVisible(model.loading)
        val oldComment = oldModel.initComment
        val currentComment = model.initComment
        // Both comment inputs receive the same text, so switching between the two-point layouts
        // shows the same comment.
        if (currentComment != oldComment) {
            binding.upTo2PointsInput.setText(currentComment)
            binding.moreThen2PointsInput.setText(currentComment)
        }
        val oldName = oldModel.initName
        val currentName = model.initName
        if (currentName != oldName) {
            binding.nameInput.setText(currentName)
        }
        // Each toggle has a plain and a selected variant, and exactly one variant of each is
        // visible. The name hint follows the mode: I_AM_RECIPIENT asks for the sender's name, and
        // I_AM_SENDER asks for the recipient's name.
        when (model.contactInfoMode) {
            Mode.I_AM_RECIPIENT -> {
                binding.checkTagBtnIAmRecipient.isVisible = false
                binding.checkTagBtnIAmRecipientSelected.isVisible = true
                binding.checkTagBtnIAmSender.isVisible = true
                binding.checkTagBtnIAmSenderSelected.isVisible = false
                binding.nameInputLayout.hint = context.getString(R.string.ui_order_express_senderName)
            }
            Mode.I_AM_SENDER -> {
                binding.checkTagBtnIAmRecipient.isVisible = true
                binding.checkTagBtnIAmRecipientSelected.isVisible = false
                binding.checkTagBtnIAmSender.isVisible = false
                binding.checkTagBtnIAmSenderSelected.isVisible = true
                binding.nameInputLayout.hint = context.getString(R.string.ui_order_express_recipientName)
            }
        }
        // When there is history, the adapter gets a copied list and the current country, then
        // redraws in full. When there is none, the list and its header are hidden.
        val passengers = model.history.contacts
        if (passengers.isNotEmpty()) {
            val readablePassengers = passengers.toMutableList()
            val country = model.currentCountry
            passengersAdapter.items = readablePassengers
            passengersAdapter.country = country
            passengersAdapter.notifyDataSetChanged()
            binding.passengersList.visibility = View.VISIBLE
            binding.recentContactsHeader.root.visibility = View.VISIBLE
        } else {
            binding.passengersList.visibility = View.GONE
            binding.recentContactsHeader.root.visibility = View.GONE
        }
        // A model with more than two points shows its own comment layout and hides both the
        // two-point comment layout and the pick-from-contacts button.
        binding.moreThen2PointsLayout.isVisible = model.isMoreThenTwoPoints
        binding.contactInfoBtnChoseFromContacts.isVisible = !model.isMoreThenTwoPoints
        binding.upTo2PointsLayout.isVisible = !model.isMoreThenTwoPoints
    }

    override fun onCreate() {
    }

    override fun onResume() {
        viewOnResume = true
    }

    override fun onPause() {
        viewOnResume = false
    }

    override fun onDestroy() {
    }

    /**
     * Reads the name and the shown comment the same way submitResult does, posts them as an
     * OnBackAction with tag 4, and returns true to the caller.
     */
    override fun onBack(): Boolean {
        (chanViewResult as Channel2<Any>).update(
            ComponentActionFunction(
                OnBackAction(
                    binding.nameInput.text?.toString().orEmpty(),
                    if (viewModel.isMoreThenTwoPoints)
                        binding.moreThen2PointsInput.text?.toString().orEmpty()
                    else
                        binding.upTo2PointsInput.text?.toString().orEmpty()
                ),
                4
            )
        )
        return true
    }

    /**
     * Wires the screen once after inflation. The bottom padding equals the navigation bar height
     * when an Activity is found, and 0 otherwise. Each of the five buttons gets its own listener
     * index, from 0 to 4.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        AppBar.applyDefaultElevation(this)
        val activity: Activity? = ViewUtils.findActivity(this)
        setPadding(0, 0, 0, if (activity != null) AppUtils.getNavigationBarHeight(activity) else 0)
        binding.contactInfoBtnDone.setOnClickListener(ContactInfoClickListener(this, 0))
        binding.contactInfoBtnChoseFromContacts.setOnClickListener(ContactInfoClickListener(this, 1))
        binding.actionButton.setOnClickListener(ContactInfoClickListener(this, 2))
        binding.checkTagBtnIAmSender.setOnClickListener(ContactInfoClickListener(this, 3))
        binding.checkTagBtnIAmRecipient.setOnClickListener(ContactInfoClickListener(this, 4))
        // The Compose content reads viewModel from state, so later calls to updateView refresh the
        // phone field without calling setContent again.
        binding.composeView.setContent {
            ContactInfoContent(viewModel)
        }
        val recyclerView = binding.passengersList
        passengersAdapter = ContactInfoAdapter(this, context)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = passengersAdapter
        binding.recentContactsHeader.text.setText(R.string.ui_order_express_recentContacts)
    }

    /** A history entry was tapped: the component fills the form with it. */
    fun selectContactInfoFromHistory(item: ContactInfo) {
        (chanViewResult as Channel2<Any>).update(ContactInfoCallbacks(item, 8))
    }

    /** A history entry's delete button was tapped. */
    fun deleteInfoFromHistory(item: ContactInfo) {
        (chanViewResult as Channel2<Any>).update(ContactInfoCallbacks(item, 7))
    }

    /** The contact's phone; each edit goes to the component as the new number. */
    @Composable
    fun ContactInfoContent(viewModel: ViewModel = this.viewModel) {
        // The error text appears only while phoneError is true. Every edit posts a
        // ChangePhoneNumberAction carrying only the number part of the phone value.
        PhoneTextField(
            phone = viewModel.phone,
            label = stringResource(R.string.ui_profile_telephone),
            error = if (viewModel.phoneError) stringResource(R.string.ui_profile_edit_phoneNotValid) else null,
            onChangePhoneNumber = { phone ->
                (chanViewResult as Channel2<Any>).update { ChangePhoneNumberAction(phone.number) }
            }
        )
    }
}

/*
 * Drives the support-choice screen: on attach it reads the city's support info and publishes a
 * view model that says which contact options to show. Choices from the view arrive in onViewAction
 * and go to back, call, chat or mail handlers. Back emits on chanOut, call binds the TeltaRix
 * child with the city's phones, chat starts either an external chat action or the helpdesk chat
 * child depending on the provider, and mail emits a send-email action. Every lateinit holder and
 * channel must be assigned before onAttached or any action runs, or access throws
 * UninitializedPropertyAccessException.
 */
package ua.com.soltetec.components.menu.support.choice

import app.helpdesk.chat.HelpdeskChatOut
import app.helpdesk.chat.HelpdeskChatRequest
import app.mvi.ChanViewAction
import app.mvi.ChildComponent
import app.mvi.StateHolder
import app.mvi.ViewLifecycleAdapter
import teltarix.TeltaRixData
import app.ui.support.SendEmailAction
import app.ui.support.StartZohoChatAction
import app.ui.support.SupportChoice
import app.ui.support.BackClickListener
import app.ui.support.SupportViewModel
import ua.com.soltetec.models.City
import ua.com.soltetec.models.MessagingToken
import ua.com.soltetec.models.User

class ChoiceSupportComponent : ViewLifecycleAdapter() {

    lateinit var stateSupportInfo: StateHolder<City.SupportInfo>
    lateinit var stateUser: StateHolder<User>
    lateinit var stateMessagingToken: StateHolder<MessagingToken>
    lateinit var chanOut: ChanViewAction<Unit>
    lateinit var chanViewModel: ChanViewAction<SupportViewModel>
    lateinit var chanComponentAction: ChanViewAction<BackClickListener>
    lateinit var childTeltaRix: ChildComponent<Any?>
    lateinit var childHelpdeskChat: ChildComponent<Any?>

    override fun onAttached() {
        super.onAttached()
        // Support info is read once per attach, so later changes to the holder do not refresh the
        // visible options until onAttached runs again.
        val supportInfo = stateSupportInfo.value
        // Only the support options that the city offers are shown
        chanViewModel.update {
            // An empty email string hides the mail option, and a None provider hides chat.
            SupportViewModel(
                supportInfo.phones.isNotEmpty(),
                supportInfo.email.isNotEmpty(),
                supportInfo.ticketChatProvider != City.SupportInfo.TicketChatProvider.None
            )
        }
    }

    /**
     * Any output from the TeltaRix child ends it by unbinding, so the next call choice binds a
     * fresh one.
     */
    fun onTeltaRixChildOut(out: Unit) {
        childTeltaRix.unbind()
    }

    /**
     * The HelpdeskChatOut value is ignored; any output unbinds the chat child.
     */
    fun onHelpdeskChatChildOut(out: HelpdeskChatOut) {
        childHelpdeskChat.unbind()
    }

    /**
     * Returning true marks back as handled here; closing the screen is left to whoever listens on
     * chanOut.
     */
    override fun onBack(): Boolean {
        chanOut.update { Unit }
        return true
    }

    /**
     * Any SupportChoice other than its four values throws
     * NoWhenBranchMatchedException.
     */
    fun onViewAction(action: SupportChoice) {
        when (action) {
            // The Boolean from onBack is discarded on this path.
            SupportChoice.BACK -> onBack()
            SupportChoice.CALL -> callToSupport()
            SupportChoice.CHAT -> chatToSupport()
            SupportChoice.MAIL -> mailToSupport()
            else -> throw NoWhenBranchMatchedException()
        }
    }

    private fun callToSupport() {
        val supportInfo = stateSupportInfo.value
        // The first list is passed empty; only the second carries the city's phones.
        childTeltaRix.bind(
            TeltaRixData(
                emptyList(),
                supportInfo.phones
            )
        )
    }

    private fun chatToSupport() {
        val supportInfo = stateSupportInfo.value
        when (supportInfo.ticketChatProvider) {
            // User data and the messaging token are read inside the update lambda, so they reflect
            // the holders at the moment the channel runs it.
            City.SupportInfo.TicketChatProvider.Zoho -> {
                chanComponentAction.update {
                    val user = stateUser.value
                    StartZohoChatAction(
                        userName = user.name,
                        phone = user.phone.fullNumber(true),
                        email = user.email,
                        fcmToken = stateMessagingToken.value.token
                    )
                }
            }
            City.SupportInfo.TicketChatProvider.Internal -> {
                childHelpdeskChat.bind(HelpdeskChatRequest)
            }
            // Choosing chat does nothing under None, which matches the chat option being hidden
            // for that provider.
            City.SupportInfo.TicketChatProvider.None -> {
                // do nothing
            }
        }
    }

    private fun mailToSupport() {
        chanComponentAction.update {
            val user = stateUser.value
            // Unlike the chat action, the email action carries no messaging token, only the user's
            // name and phone and the city's support address.
            SendEmailAction(
                userName = user.name,
                phone = user.phone.fullNumber(true),
                supportEmail = stateSupportInfo.value.email
            )
        }
    }
}

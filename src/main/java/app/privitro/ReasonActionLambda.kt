/*
 * Implements one (Any) -> Any? function whose body is chosen by an integer kind, so a single class
 * serves many menu components and views. Most kinds cast source and argument to fixed types and
 * delegate to a static helper of the matching component or view. Several return source and ignore
 * the argument, so they act as constant functions. A few react to alert outputs only when the
 * output's componentId names the matching component. The kinds with side effects return Unit.
 */
package app.privitro

import alert.AlertOut
import customalert.Out
import android.widget.Toast
import app.ui.settings.BlacklistViewModel
import compose.CommentOutput
import editemail.EditEmailFieldViewModel
import app.helpdesk.chat.HelpdeskAction
import app.helpdesk.chat.ViewModel2 as HelpdeskChatViewModel
import language.LanguageOutput
import ui.menu.notifications.ViewModel as NotificationSettingsState
import app.rating.model.OnCancel
import app.rating.model.RatingInfoAlertDialog
import app.rating.model.RatingViewModel
import app.settings.SettingsViewState
import settingstheme.ThemeOutput as ThemeState
import settingstheme.ThemeViewActions
import settingstheme.ThemeViewModel
import app.trips.ui.OutItem
import app.trips.ui.SelectableItem
import ua.com.soltetec.client.R
import ua.com.soltetec.components.menu.profile.delete.reason.PriviTroComponent
import ua.com.soltetec.components.menu.profile.delete.reason.comment.DeleteAccountCommentComponent
import ua.com.soltetec.components.menu.profile.email.EditEmailFieldComponent
import ua.com.soltetec.components.menu.profile.rating.RatingInfoAlertComponent
import ua.com.soltetec.components.menu.settings.SettingsComponent
import ua.com.soltetec.components.menu.settings.blacklist.BlacklistComponent
import ua.com.soltetec.components.menu.settings.cityselector.CitySelectorView
import ua.com.soltetec.components.menu.settings.notifications.NotificationSettingsComponent
import ua.com.soltetec.components.menu.settings.theme.ThemeComponent
import ua.com.soltetec.components.menu.support.HelpdeskChatComponent
import ua.com.soltetec.components.menu.support.HelpdeskChatView
import ua.com.soltetec.components.menu.support.choice.ChoiceSupportView
import ua.com.soltetec.components.menu.trips.TripsComponent
import ua.com.soltetec.models.BlacklistDriver
import ua.com.soltetec.models.City
import ua.com.soltetec.models.settings.ClientSettings
import ua.com.soltetec.models.settings.NotificationSettings
import ua.com.soltetec.models.settings.Settings

// Shared function bodies of several menu screens; [kind] selects which one runs.
class ReasonActionLambda(val source: Any, private val kind: Int) : (Any) -> Any? {
    /**
     * Each branch casts with as, so a source or argument of the wrong runtime type for the chosen
     * kind throws ClassCastException.
     */
    override fun invoke(p1: Any): Any? {
        // Kinds 0 to 28 have their own branches; any other value, negative ones included, falls
        // through to the trip selection branch at the end.
        when (kind) {
            0 -> return PriviTroComponent.withReasonName(source as PriviTroComponent, p1 as DeleteAccountOut)
            // Here source is a DeleteReason and p1 the current ReasonViewModel, whereas in kind 0
            // source is the component itself.
            1 -> return PriviTroComponent.withSelectedReason(source as DeleteReason, p1 as ReasonViewModel)
            // Ignores p1 and yields source; ReasonViewLambda kind 0 wraps the action it receives
            // this way before passing it to chanViewAction.update.
            2 -> return source
            3 -> return DeleteAccountCommentComponent.withViewModelComment(source as DeleteAccountCommentComponent, p1 as CommentOutput)
            4 -> return EditEmailFieldComponent.withInputEmail(source as EditEmailFieldComponent, p1 as EditEmailFieldViewModel)
            5 -> return source
            6 -> return source
            7 -> return RatingInfoAlertComponent.buildRatingState(source as RatingInfoAlertComponent, p1 as RatingViewModel)
            // OnCancel dismisses the dialog; any other action is wrapped as a kind 9 constant and
            // pushed into the dialog's view action channel. Unit is returned in both cases.
            8 -> {
                (source as RatingInfoAlertDialog).apply {
                    when (p1) {
                        OnCancel.INSTANCE -> dismiss()
                        else -> chanViewAction.update(ReasonActionLambda(p1, 9))
                    }
                }
                return Unit
            }
            // Constant counterpart used by kind 8, yielding the stored action whatever p1 is.
            9 -> return source
            10 -> return SettingsComponent.applyViewState(source as Settings, p1 as SettingsViewState)
            11 -> return SettingsComponent.applySettings(source as ThemeState, p1 as Settings)
            12 -> return SettingsComponent.applyLanguage(source as LanguageOutput, p1 as Settings)
            // Kinds 10 to 13 feed SettingsComponent helpers, each with its own pairing of source
            // and argument types, so the two values cannot be swapped between kinds.
            13 -> return SettingsComponent.applyLoggedIn(source as Boolean, p1 as SettingsViewState)
            14 -> return source
            15 -> {
                val component = source as BlacklistComponent
                val out = p1 as Out
                // Alert outputs are matched on the fully qualified class name, so outputs carrying
                // another component's id are ignored here.
                if (out.componentId == BlacklistComponent::class.java.name) {
                    component.onAlertOut(out)
                }
                return Unit
            }
            16 -> return BlacklistComponent.withBlacklist(source as BlacklistDriver, p1 as BlacklistViewModel)
            17 -> return source
            // p1 is not used by this kind; only the view's adapter item count is returned.
            18 -> return CitySelectorView.getAdapterItemCount(source as CitySelectorView)
            19 -> return NotificationSettingsComponent.applyClientSettings(source as NotificationSettingsComponent, p1 as ClientSettings)
            20 -> return NotificationSettingsComponent.buildNotificationState(source as NotificationSettings, p1 as NotificationSettingsState)
            21 -> return NotificationSettingsComponent.mergeNotificationState(source as NotificationSettingsState, p1 as NotificationSettingsState)
            22 -> return source
            23 -> return ThemeComponent.mapThemeChoice(source as ThemeViewActions, p1 as ThemeViewModel)
            24 -> {
                val component = source as HelpdeskChatComponent
                val out = p1 as AlertOut
                // Same filtering as kind 15, matched against HelpdeskChatComponent's class name.
                if (out.componentId == HelpdeskChatComponent::class.java.name) {
                    component.onAlertResult(out)
                }
                return Unit
            }
            // source is the ticket chat provider and p1 the current chat view model.
            25 -> return HelpdeskChatComponent.withSupportProvider(source as City.SupportInfo.TicketChatProvider, p1 as HelpdeskChatViewModel)
            26 -> return HelpdeskChatView.buildTextRequest(source as HelpdeskChatView, p1 as HelpdeskAction)
            27 -> {
                // Shows a short toast with the no-email-clients message using the view's context;
                // p1 is not used.
                Toast.makeText((source as ChoiceSupportView).context, R.string.ui_support_noEmailClients, Toast.LENGTH_SHORT).show()
                return Unit
            }
            28 -> {
                val component = source as TripsComponent
                val out = p1 as Out
                // Same componentId filter as kinds 15 and 24, here for TripsComponent.
                if (out.componentId == TripsComponent::class.java.name) {
                    component.onAlertOut(out)
                }
                return Unit
            }
            else -> return TripsComponent.selectOrderFromItem(p1 as OutItem, source as SelectableItem)
        }
    }
}

package ui.menu.notifications

import settingstheme.ThemeViewActions
import app.helpdesk.chat.HelpdeskChatOut
import app.helpdesk.chat.HelpdeskDefaults
import app.helpdesk.chat.ViewModel2
import app.ui.support.SupportChoice
import ua.com.soltetec.components.menu.settings.notifications.NotificationSettingsComponent
import ua.com.soltetec.components.menu.support.HelpdeskChatComponent
import ua.com.soltetec.components.menu.support.choice.ChoiceSupportComponent
import ua.com.soltetec.models.ToastModel

/** Mapping lambdas of several screens, selected by [kind]. */
class LambdaSwitch(private val kind: Int) : Function1<Any?, Any?> {

    /**
     * Each kind fixes both the mapping and the expected input type, and a mismatched value throws
     * ClassCastException. Constant branches ignore value entirely.
     */
    override fun invoke(value: Any?): Any? = when (kind) {
        1 -> NotificationSettingsComponent.withLoadingFinished(value as ViewModel)
        0 -> NotificationSettingsComponent.withLoading(value as ViewModel)

        7 -> HelpdeskChatComponent.passThroughState(value as HelpdeskChatOut)
        10 -> HelpdeskChatComponent.withNewLoading(value as ViewModel2)
        11 -> HelpdeskChatComponent.withImageLoading(value as ViewModel2)
        12 -> HelpdeskChatComponent.withHistoryLoading(value as ViewModel2)
        13 -> HelpdeskChatComponent.withResendLoading(value as ViewModel2)
        14 -> HelpdeskChatComponent.withNewLoadingDone(value as ViewModel2)
        15 -> HelpdeskChatComponent.withLoadingStarted(value as ViewModel2)
        16 -> HelpdeskChatComponent.withResendDone(value as ViewModel2)
        17 -> HelpdeskChatComponent.withSendLoading(value as ViewModel2)
        18 -> HelpdeskChatComponent.withSendImageDone(value as ViewModel2)
        19 -> HelpdeskChatComponent.withLoadingStopped(value as ViewModel2)
        20 -> HelpdeskChatComponent.withLoadingDone(value as ViewModel2)
        21 -> HelpdeskChatComponent.withSendDone(value as ViewModel2)
        // Kind 9 expects a ToastModel, unlike the ViewModel2 branches around it.
        9 -> HelpdeskChatComponent.noInternetToast(value as ToastModel)

        // Kinds 22 and 23 give the same result, as do 2 and 6.
        22 -> HelpdeskDefaults.DEFAULT
        23 -> HelpdeskDefaults.DEFAULT
        24 -> HelpdeskDefaults.ALTERNATE
        // Kind 25 requires value to be Unit.
        25 -> ChoiceSupportComponent.unitResult(value as Unit)
        26 -> SupportChoice.CHAT
        27 -> SupportChoice.CALL
        28 -> SupportChoice.BACK

        2 -> ThemeViewActions.ON_BACK

        3 -> ThemeViewActions.SELECT_LIGHT
        4 -> ThemeViewActions.SELECT_SYSTEM
        5 -> ThemeViewActions.SELECT_DARK

        // Any unlisted kind falls through to mailOption, so a new kind without its own branch
        // yields mail.
        6 -> ThemeViewActions.ON_BACK

        else -> SupportChoice.MAIL
    }
}

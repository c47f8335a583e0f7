package editemail

import app.core3.MainAction
import app.profile.addinfo.ProfileAddInfoViewModel
import app.rating.model.RatingInfoAlertContents
import app.rating.model.RatingInfoInput
import app.settings.OnBackEvent
import app.settings.SettingsEvent
import app.settings.SettingsViewState
import app.ui.settings.BackAction
import app.ui.settings.BlacklistAction
import app.ui.settings.BlacklistItemState
import app.ui.settings.BlacklistViewModel
import cities.CitySelectionEvent
import cities.CitySelectorState
import language.LanguageCode
import language.LanguageOutput
import language.LanguageViewResult
import ui.menu.notifications.NotificationSettingsState
import ua.com.soltetec.components.menu.profile.email.EditEmailFieldComponent
import ua.com.soltetec.components.menu.profile.info.ProfileAddInfoComponent
import ua.com.soltetec.components.menu.profile.rating.RatingInfoAlertComponent
import ua.com.soltetec.components.menu.settings.SettingsComponent
import ua.com.soltetec.components.menu.settings.blacklist.BlacklistComponent
import ua.com.soltetec.components.menu.settings.cityselector.CitySelectorComponent
import ua.com.soltetec.components.menu.settings.language.LanguageComponent
import ua.com.soltetec.components.menu.settings.notifications.NotificationSettingsComponent
import ua.com.soltetec.models.CityList

/**
 * Picks one mapper by ord. Each cast throws when p1 has the wrong type for that ord, so callers
 * must keep ord and argument type in step.
 */
class MenuFunctionDispatcher(
    val ord: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (ord) {
            0 -> EditEmailFieldComponent.withNoEmail(p1 as EditEmailFieldOutput)
            1 -> EditEmailFieldComponent.withClearedError(p1 as EditEmailFieldViewModel)
            2 -> ProfileAddInfoComponent.withClearLoading(p1 as ProfileAddInfoViewModel)
            3 -> ProfileAddInfoComponent.withUpdateLoading(p1 as ProfileAddInfoViewModel)
            4 -> ProfileAddInfoComponent.withClearDone(p1 as ProfileAddInfoViewModel)
            5 -> ProfileAddInfoComponent.withUpdateDone(p1 as ProfileAddInfoViewModel)
            // Ordinals 6, 8, 12 and the default case expect Unit, so a null p1 throws on the cast.
            6 -> RatingInfoAlertComponent.acknowledgeBack(p1 as Unit)
            // Only checks the input type, then always returns the RatingInfoAlertContents object
            // and ignores p1's value.
            7 -> {
                p1 as RatingInfoInput
                RatingInfoAlertContents
            }
            8 -> SettingsComponent.onBack(p1 as Unit)
            9 -> SettingsComponent.handleMainAction(p1 as MainAction)
            10 -> SettingsComponent.buildViewState(p1 as SettingsViewState)
            // Any SettingsEvent maps to OnBackEvent, just as any BlacklistAction maps to
            // BackAction under ordinal 18.
            11 -> {
                p1 as SettingsEvent
                OnBackEvent.INSTANCE
            }
            12 -> BlacklistComponent.onBack(p1 as Unit)
            13 -> BlacklistComponent.buildState(p1 as BlacklistViewModel)
            14 -> BlacklistComponent.initialState(p1 as BlacklistViewModel)
            15 -> BlacklistComponent.toContent(p1 as BlacklistViewModel)
            16 -> BlacklistComponent.toEmpty(p1 as BlacklistViewModel)
            17 -> BlacklistComponent.applyFilter(p1 as BlacklistViewModel)
            18 -> {
                p1 as BlacklistAction
                BackAction
            }
            // Returns the id of the item's model.
            19 -> (p1 as BlacklistItemState).model.id
            // Accepts a BlacklistAction and yields Unit, dropping its content.
            20 -> {
                p1 as BlacklistAction
                Unit
            }
            21 -> CitySelectorComponent.passThrough(p1 as CitySelectionEvent)
            22 -> CitySelectorComponent.showLoading(p1 as CitySelectorState)
            23 -> CitySelectorComponent.clearCities(p1 as CitySelectorState)
            24 -> CitySelectorComponent.resetCityList(p1 as CityList)
            25 -> CitySelectorComponent.clearCityListState(p1 as CityList)
            26 -> LanguageComponent.mapOutput(p1 as LanguageOutput)
            // Sets eventCode to LanguageCode and keeps every other field of the result.
            27 -> (p1 as LanguageViewResult).copy(eventCode = LanguageCode)
            28 -> NotificationSettingsComponent.buildState(p1 as NotificationSettingsState)
            else -> NotificationSettingsComponent.onBack(p1 as Unit)
        }
    }
}

/*
 * Picks one state transform or event mapping by the ord given at construction and applies it to
 * p1. Every branch casts p1 to an expected type, so input of the wrong type throws. Many branches
 * return a copy with a loading or progress flag changed. Others discard p1's value and return a
 * fixed event or the shared city list. Any ord not listed falls to the final branch, which expects
 * Unit.
 */
package editemail

import app.constants.Cities
import app.core3.MainAction
import app.core3.NoArgEvent
import app.profile.addinfo.ProfileAddInfoViewModel
import app.rating.model.OnCancel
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
import ui.menu.notifications.ViewModel as NotificationSettingsState
import ua.com.soltetec.models.CityList

class MenuFunctionDispatcher(
    val ord: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (ord) {
            // The components' own state updates are written out in place.
            0 -> EditEmailFieldOutput(null).also { p1 as EditEmailFieldOutput }
            // Marks the field invalid and keeps the email and progress values.
            1 -> (p1 as EditEmailFieldViewModel).copy(isFieldValid = false)
            // Ords 2 and 4 clear the progress flag and 3 and 5 set it, so each pair gives
            // identical results.
            2 -> (p1 as ProfileAddInfoViewModel).copy(inProgress = false)
            3 -> (p1 as ProfileAddInfoViewModel).copy(inProgress = true)
            4 -> (p1 as ProfileAddInfoViewModel).copy(inProgress = false)
            5 -> (p1 as ProfileAddInfoViewModel).copy(inProgress = true)
            // Ords 6, 8, 12 and the final branch return Unit input unchanged.
            6 -> p1 as Unit
            // Only checks the input type, then always returns OnCancel and ignores p1's value.
            7 -> {
                p1 as RatingInfoInput
                OnCancel.INSTANCE
            }
            8 -> p1 as Unit
            // Returns the review event once p1 passes the MainAction check.
            9 -> NoArgEvent.EventOpenPlayMarketReview.also { p1 as MainAction }
            10 -> (p1 as SettingsViewState).copy(loading = true)
            11 -> {
                p1 as SettingsEvent
                OnBackEvent.INSTANCE
            }
            12 -> p1 as Unit
            13 -> (p1 as BlacklistViewModel).copy(inProgress = true)
            // Unlike 13 and 15, this also clears the loading error flag.
            14 -> (p1 as BlacklistViewModel).copy(inProgress = true, errorLoading = false)
            15 -> (p1 as BlacklistViewModel).copy(inProgress = true)
            16 -> (p1 as BlacklistViewModel).copy(inProgress = false)
            17 -> (p1 as BlacklistViewModel).copy(inProgress = false)
            18 -> {
                p1 as BlacklistAction
                BackAction.instance
            }
            // Returns the id of the item's driver.
            19 -> (p1 as BlacklistItemState).driver.id
            // Accepts only a BlacklistAction and yields Unit.
            20 -> {
                p1 as BlacklistAction
                Unit
            }
            // Returns the event unchanged after the type check.
            21 -> p1 as CitySelectionEvent
            22 -> (p1 as CitySelectorState).copy(loading = true)
            23 -> (p1 as CitySelectorState).copy(loading = false)
            // Returns the shared city list whichever CityList arrived; ords 24 and 25 behave the
            // same.
            24 -> Cities.cities.also { p1 as CityList }
            25 -> Cities.cities.also { p1 as CityList }
            // Sets eventCode to the LanguageCode object itself; ord 27 does the same for the view
            // result.
            26 -> (p1 as LanguageOutput).copy(eventCode = LanguageCode)
            27 -> (p1 as LanguageViewResult).copy(eventCode = LanguageCode)
            28 -> (p1 as NotificationSettingsState).copy(loading = true)
            else -> p1 as Unit
        }
    }
}

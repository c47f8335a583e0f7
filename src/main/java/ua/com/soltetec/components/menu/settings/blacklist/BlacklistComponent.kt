/*
 * Runs the settings blacklist: on attach it loads the drivers and shows them through the view
 * model channel. View actions reload the list, delete a driver or open a text field child on a
 * driver's comment. Each request sets inProgress before it runs and clears it in its callback, and
 * it changes the list only when no error came back. editedDriver carries the driver from binding
 * the field child to handling its output. A successful delete binds an alert, which onAlertOut
 * unbinds.
 */
package ua.com.soltetec.components.menu.settings.blacklist

import app.compose.layout.FieldUpdateOut
import app.compose.layout.TextInputField
import app.compose.layout.UpdateTextFieldInput
import app.mvi.ChanViewAction
import app.mvi.ChildComponent
import app.mvi.ExecutableAction
import app.mvi.ViewLifecycleAdapter
import app.session2.StringArgs
import app.ui.settings.BackAction
import app.ui.settings.BlacklistAction
import app.ui.settings.BlacklistViewModel
import app.ui.settings.LoadAgainAction
import app.ui.settings.RemoveAction
import app.ui.settings.UpdateAction
import customalert.Out
import customalert.ViewModelBuilder
import ua.com.soltetec.api.BlackListDeleteDriverRequest
import ua.com.soltetec.api.BlacklistPostCommentRequest
import ua.com.soltetec.client.R
import app.mvi.ErrorResponse
import ua.com.soltetec.models.BlacklistDriver

/**
 * The settings screen's list of blocked drivers: loads it, removes a driver from it and edits the
 * comment kept with a driver.
 */
class BlacklistComponent : ViewLifecycleAdapter() {
    /**
     * Receives Unit on back, so the parent learns that the screen is done.
     */
    lateinit var chanOut: ChanViewAction<Unit>
    lateinit var chanViewModel: ChanViewAction<BlacklistViewModel>
    lateinit var asyncGetBlacklist: ExecutableAction<Unit, Array<BlacklistDriver>>
    lateinit var asyncDeleteDriver: ExecutableAction<BlackListDeleteDriverRequest.In, Boolean>
    lateinit var asyncUpdateComment: ExecutableAction<BlacklistPostCommentRequest.In, Boolean>
    lateinit var childEditBlacklistItemComponent: ChildComponent<UpdateTextFieldInput>
    lateinit var childAlert: ChildComponent<ViewModelBuilder>

    /** The driver whose comment the text field child is editing. */
    private var editedDriver: BlacklistDriver? = null

    override fun onAttached() {
        super.onAttached()
        loadBlacklist()
    }

    /**
     * Returns true in every case, so the back press never passes to the parent from here.
     */
    override fun onBack(): Boolean {
        chanOut.update { Unit }
        return true
    }

    fun onViewAction(action: BlacklistAction) {
        when (action) {
            is BackAction -> onBack()
            is LoadAgainAction -> loadBlacklist()
            is RemoveAction -> deleteDriver(action.driver)
            is UpdateAction -> editComment(action.driver)
        }
    }

    fun onAlertOut(out: Out) {
        childAlert.unbind()
    }

    /** An empty field is kept as an empty comment; a closed field changes nothing. */
    fun onEditCommentOut(out: FieldUpdateOut) {
        childEditBlacklistItemComponent.unbind()
        // The child is unbound before anything else. Output with no pending driver is dropped, and
        // editedDriver is cleared so that a late second output cannot edit the same driver again.
        val driver = editedDriver ?: return
        editedDriver = null
        val field = out.updatedField as? TextInputField ?: return
        chanViewModel.update { it.copy(inProgress = true) }
        // The shown comment changes only after the server accepts it. On an error only the
        // progress flag drops and the old comment stays.
        asyncUpdateComment.execute(BlacklistPostCommentRequest.In(driver.id, field.value)) { error, _ ->
            chanViewModel.update {
                val updated = it.copy(inProgress = false)
                if (error == null) withBlacklist(driver.copy(comment = field.value), updated) else updated
            }
        }
    }

    private fun loadBlacklist() {
        // errorLoading is cleared at the start, so a retry hides the old error until
        // updateDriversState sets it from the new result.
        chanViewModel.update { it.copy(inProgress = true, errorLoading = false) }
        asyncGetBlacklist.execute(Unit) { error, drivers ->
            chanViewModel.update { updateDriversState(error, drivers, it) }
        }
    }

    private fun deleteDriver(driver: BlacklistDriver) {
        chanViewModel.update { it.copy(inProgress = true) }
        asyncDeleteDriver.execute(BlackListDeleteDriverRequest.In(driver.id)) { error, _ ->
            chanViewModel.update {
                // On success the deleted driver is filtered out by id, and a null list stays null.
                // On an error the list is left as it was.
                it.copy(
                    inProgress = false,
                    content = if (error == null) it.content?.filter { item -> item.id != driver.id } else it.content
                )
            }
            // The alert is bound only after a successful delete, once the list has been updated.
            if (error == null) {
                childAlert.bind(ViewModelBuilder().apply {
                    setHeader(StringArgs(R.string.ui_settings_blacklist_driver_deleted))
                    setPositiveButton(StringArgs(R.string.buttons_close), null)
                })
            }
        }
    }

    private fun editComment(driver: BlacklistDriver) {
        editedDriver = driver
        // The field starts with the driver's current comment, limited to 200 characters over 4
        // lines, and canBeEmpty lets the client clear it.
        childEditBlacklistItemComponent.bind(
            UpdateTextFieldInput(
                title = StringArgs(R.string.ui_settings_blacklist_reason),
                field = TextInputField(driver.comment, maxLength = 200, lines = 4),
                canBeEmpty = true
            )
        )
    }

    /**
     * Pure functions from an old view model to a new one. updateDriversState keeps the old list
     * when drivers is null, so a failed reload leaves the shown list in place with errorLoading
     * true. withBlacklist leaves the list unchanged when no listed driver has the same id.
     */
    companion object {
        /** The loaded list, or the old one with the error flag when loading failed. */
        fun updateDriversState(error: ErrorResponse?, drivers: Array<BlacklistDriver>?, viewModel: BlacklistViewModel): BlacklistViewModel =
            viewModel.copy(
                inProgress = false,
                errorLoading = error != null,
                content = drivers?.toList() ?: viewModel.content
            )

        /** The list with the comment of the driver with [driverId] replaced. */
        fun updateDriverInfo(driverId: String, comment: String, viewModel: BlacklistViewModel): BlacklistViewModel =
            viewModel.copy(content = viewModel.content?.map { if (it.id == driverId) it.copy(comment = comment) else it })

        /** Puts driver in place of the listed driver with the same id. */
        fun withBlacklist(driver: BlacklistDriver, viewModel: BlacklistViewModel): BlacklistViewModel =
            viewModel.copy(content = viewModel.content?.map { if (it.id == driver.id) driver else it })
    }
}

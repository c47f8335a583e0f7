/*
 * Drives a single-choice alert. On attach it copies the input into an immutable DialogViewModel,
 * then turns view actions into outputs tagged with input.tag. Selecting an item changes the
 * model's selected index and, when there is no positive button, emits that index at once;
 * otherwise the positive button emits the index held in the current model. The negative button
 * emits a null index, and back does so only for a cancelable alert. confirmSelection reads the
 * current model, so it relies on onAttached having pushed one.
 */
package ua.com.soltetec.components.common.alert.select

import app.dialog.AlertItemSelected
import app.dialog.AlertOnBack
import app.dialog.AlertOnNegativeBtn
import app.dialog.AlertOnPositiveBtn
import app.dialog.DialogViewModel
import app.dialog.SelectAlertAction
import app.dialog.SelectAlertIn
import app.dialog.SelectAlertOut
import kotlinx.collections.immutable.toImmutableList
import app.mvi.ChanViewAction
import app.mvi.ViewLifecycleAdapter

class SelectAlertComponent(private val input: SelectAlertIn) : ViewLifecycleAdapter() {

    lateinit var chanViewModel: ChanViewAction<DialogViewModel>
    lateinit var chanOut: ChanViewAction<SelectAlertOut>
    override fun onAttached() {
        super.onAttached()
        chanViewModel.update {
            DialogViewModel(
                title = input.title?.toImmutable(),
                items = input.items.map { it.toImmutable() }.toImmutableList(),
                selectedItemIndex = input.selectedItemIndex,
                negativeButton = input.negativeButton?.toImmutable(),
                positiveButton = input.positiveButton?.toImmutable(),
                isCancelable = input.isCancelable
            )
        }
    }

    /**
     * Always reports back as handled; for a non-cancelable alert it emits nothing.
     */
    override fun onBack(): Boolean {
        if (input.isCancelable) {
            chanOut.update { SelectAlertOut(tag = input.tag, selectedItemIndex = null) }
        }
        return true
    }

    fun onViewAction(action: SelectAlertAction) {
        // AlertOnBack goes through onBack, so the cancelable check applies; the negative button
        // emits null without that check.
        when (action) {
            is AlertItemSelected -> itemSelect(action.index)
            is AlertOnBack -> onBack()
            is AlertOnNegativeBtn -> chanOut.update { SelectAlertOut(tag = input.tag, selectedItemIndex = null) }
            is AlertOnPositiveBtn -> confirmSelection()
        }
    }

    private fun confirmSelection() {
        // Takes the index from the model, so it reflects the last itemSelect, or
        // input.selectedItemIndex if nothing was picked.
        chanOut.update { SelectAlertOut(tag = input.tag, selectedItemIndex = chanViewModel.value!!.selectedItemIndex) }
    }

    private fun itemSelect(index: Int) {
        // Rebuilds the model with only selectedItemIndex changed; every other field is copied from
        // the current value.
        chanViewModel.update {
            DialogViewModel(
                title = it.title,
                items = it.items,
                selectedItemIndex = index,
                negativeButton = it.negativeButton,
                positiveButton = it.positiveButton,
                isCancelable = it.isCancelable
            )
        }
        // Without a confirm button the selection is returned at once
        if (input.positiveButton == null) {
            chanOut.update { SelectAlertOut(tag = input.tag, selectedItemIndex = index) }
        }
    }
}

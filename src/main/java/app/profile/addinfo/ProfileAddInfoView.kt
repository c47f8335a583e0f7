/*
 * Shows a screen of optional profile details (birth date, gender, children, pets, car) and turns
 * the user's taps into view actions. The host passes data in through bindViewModel, which stores
 * it in Compose state so that renderContent redraws with the new values. Each row's tap and
 * clear-button click go through viewCallback, which pushes the action into chanViewAction. That
 * channel is read only when an action fires, so it must be assigned before the first tap or back
 * press.
 */
package app.profile.addinfo

import android.content.Context

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.compose.alert.AppBarComposeView
import flow.AppFlowView
import app.mvi.ChanViewAction
import app.profile.addinfo.ViewAction
import app.session2.DateFormatter
import app.theme.AppColor
import app.ui.components.AppText
import app.ui.components.ListItemSingleLine
import app.ui.components.ListItemTwoLinesWithButton
import app.ui.components.StandardAppListItemStyle
import app.ui.components.regularTextStyle14
import display.StatusBarUtils

import ua.com.soltetec.client.R
import ua.com.soltetec.models.ProfileAddInfo.Sex

class ProfileAddInfoView(context: Context) : AppBarComposeView(context), AppFlowView {
    /**
     * Being lateinit, any action sent before the host assigns this throws
     * UninitializedPropertyAccessException rather than being dropped.
     */
    lateinit var chanViewAction: ChanViewAction<Any>

    // Forwards view actions to the action channel
    private val viewCallback: (ViewAction) -> Unit = { action ->
        chanViewAction.update { action }
    }
    /**
     * Starts from a default ProfileAddInfoViewModel so the first composition has values to draw
     * before bindViewModel is called.
     */
    private val viewModelState = mutableStateOf(ProfileAddInfoViewModel())

    /**
     * Reads and writes go straight to viewModelState, so assigning this property is enough to make
     * Compose recompose the content.
     */
    private var viewModel: ProfileAddInfoViewModel
        get() {
            return viewModelState.value
        }
        set(value) {
            viewModelState.value = value
        }

    /**
     * The back listener only runs on click, so registering it here does not touch the lateinit
     * channel during construction.
     */
    init {
        setBackBtnListener {
            viewCallback(BackAction.INSTANCE)
        }
        setTitle(context.getString(R.string.ui_profile_addInfo))
    }

    override fun onCreate() {

    }

    override fun onResume() {

    }

    override fun onPause() {

    }

    override fun onDestroy() {

    }

    override fun hasBackButton() = true

    /**
     * Sends the same BackAction as the app bar button, so both back paths reach the channel the
     * same way. It always returns true after sending.
     */
    override fun onBack(): Boolean {
        viewCallback(BackAction.INSTANCE)
        return true
    }

    fun hasTitleBar() = true

    fun isAnimated() = true

    override fun getStatusBarHeight(context: Context): Int {
        return StatusBarUtils.getHeight(context)
    }

    @Composable
    override fun renderContent(modifier: Modifier) {
        // The content reads viewModelState.value during composition, which subscribes it to later
        // bindViewModel updates.
        AppBarComposeView.ContentContainer(modifier) {
            ProfileAddInfoContent(
                modifier = modifier,
                viewModel = viewModelState.value,
                onViewAction = viewCallback
            )
        }
    }

    /**
     * Applies the progress flag to the progress bar before swapping in the model that the content
     * will redraw from.
     */
    fun bindViewModel(viewModel: ProfileAddInfoViewModel) {
        setupProgressBar(viewModel.inProgress)
        this.viewModel = viewModel
    }

    companion object {
        @Composable
        fun Item(
            @DrawableRes iconRes: Int,
            color: Color = AppColor.paletteLowerW,
            title: String,
            value: String?,
            onItemClick: () -> Unit,
            @DrawableRes clearBtnIconRes: Int,
            onClearBtnClick: () -> Unit,
        ) {
            // A null value means the field has no answer, so the row has one line and no clear
            // button. Any non-null value, even an empty string, gets a second line showing the
            // value and a clear button. For example, a null dateOfBirth gives a single "birth
            // date" row whose only action is the edit tap.
            if (value == null) {
                ListItemSingleLine(
                    title = title,
                    leadingIconRes = iconRes,
                    buttonStyle = StandardAppListItemStyle.INSTANCE,
                    onClick = onItemClick
                )
            } else {
                ListItemTwoLinesWithButton(
                    subtitle = value,
                    title = title,
                    leadingIconRes = iconRes,
                    buttonStyle = StandardAppListItemStyle.INSTANCE,
                    onBtnClick = onClearBtnClick,
                    buttonIconRes = clearBtnIconRes,
                    onClick = onItemClick,
                )
            }
        }

        @Composable
        fun ProfileAddInfoContent(
            modifier: Modifier = Modifier,
            viewModel: ProfileAddInfoViewModel,
            onViewAction: (ViewAction) -> Unit
        ) {
            Column(
                modifier = modifier,
            ) {
                AppText(
                    text = stringResource(R.string.ui_profile_addInfoDescription),
                    modifier = Modifier.padding(16.dp),
                    style = regularTextStyle14,
                    color = AppColor.paletteL,
                )
                // The date is formatted with DAY_MONTH_YEAR only when it is present, so a missing
                // date falls through to the single-line row.
                ProfileAddInfoView.Item(
                    iconRes = R.drawable.ic_calendar,
                    title = stringResource(R.string.ui_profile_birthDate),
                    value = viewModel.dateOfBirth?.let { DateFormatter.DAY_MONTH_YEAR.format(it) },
                    onItemClick = { onViewAction(EditDateOfBirthAction.INSTANCE) },
                    clearBtnIconRes = R.drawable.ic_cancel,
                    onClearBtnClick = { onViewAction(ClearDateOfBirthAction.INSTANCE) }
                )
                // Because this when is used as a value, it must cover null and every Sex constant.
                // Adding a constant to Sex stops this from compiling until a label is added here.
                ProfileAddInfoView.Item(
                    iconRes = R.drawable.ic_sex,
                    title = stringResource(R.string.ui_profile_gender),
                    value = when (viewModel.sex) {
                        null -> null

                        Sex.MALE -> stringResource(R.string.ui_profile_gender_male)

                        Sex.FEMALE -> stringResource(R.string.ui_profile_gender_female)

                        Sex.OTHER -> stringResource(R.string.ui_profile_gender_other)
                    },
                    onItemClick = {
                        onViewAction(EditSexAction.INSTANCE)
                    },
                    clearBtnIconRes = R.drawable.ic_cancel,
                    onClearBtnClick = {
                        onViewAction(ClearSexAction.INSTANCE)
                    }
                )
                // A Boolean? works as three states here: null shows no answer, true shows the
                // "yes" string, and false shows "no". The pets and car rows below map their values
                // the same way.
                ProfileAddInfoView.Item(
                    iconRes = R.drawable.ic_auto_child,
                    title = stringResource(R.string.ui_profile_children),
                    value = when (viewModel.children) {
                        null -> null

                        true -> stringResource(R.string.ui_profile_yes)

                        false -> stringResource(R.string.ui_profile_no)
                    },
                    onItemClick = {
                        onViewAction(EditChildrenAction.INSTANCE)
                    },
                    clearBtnIconRes = R.drawable.ic_cancel,
                    onClearBtnClick = {
                        onViewAction(ClearChildrenAction.INSTANCE)
                    }
                )
                // Clearing sends ClearAnimalsAction. Once the host binds a model with animals set
                // to null, this row falls back to a single line.
                ProfileAddInfoView.Item(
                    iconRes = R.drawable.ic_animal,
                    title = stringResource(R.string.ui_profile_pets),
                    value = when (viewModel.animals) {
                        null -> null

                        true -> stringResource(R.string.ui_profile_yes)

                        false -> stringResource(R.string.ui_profile_no)
                    },
                    onItemClick = {
                        onViewAction(EditAnimalsAction.INSTANCE)
                    },
                    clearBtnIconRes = R.drawable.ic_cancel,
                    onClearBtnClick = {
                        onViewAction(ClearAnimalsAction.INSTANCE)
                    }
                )
                // As in every row here, editing and clearing are separate actions, so the view
                // never changes the model itself. It waits for a new model from bindViewModel.
                ProfileAddInfoView.Item(
                    iconRes = R.drawable.ic_car,
                    title = stringResource(R.string.ui_profile_car),
                    value = when (viewModel.car) {
                        null -> null

                        true -> stringResource(R.string.ui_profile_yes)

                        false -> stringResource(R.string.ui_profile_no)
                    },
                    onItemClick = {
                        onViewAction(EditCarAction.INSTANCE)
                    },
                    clearBtnIconRes = R.drawable.ic_cancel,
                    onClearBtnClick = {
                        onViewAction(ClearCarAction.INSTANCE)
                    }
                )
            }
        }
    }
}

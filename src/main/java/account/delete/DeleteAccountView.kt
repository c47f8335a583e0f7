/*
 * Shows a delete-account screen where the user must type a localized pass phrase before deletion
 * can be confirmed. The view holds one Compose state flag, enableToDelete. The text field's change
 * handler sets it through deleteAccountHandler, and both the delete button and the keyboard Done
 * action read it. Every user decision (cancel, back or confirm) goes out as an action object
 * through viewAction into chanViewAction, so that channel must be assigned before any interaction.
 * The layout composables live in the companion object and receive their state only as parameters.
 */
package account.delete

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import app.compose.alert.AppBarComposeView
import flow.AppFlowView
import app.mvi.ChanViewAction
import deleteaccount.DeleteAccountBackAction
import deleteaccount.DeleteAccountConfirmAction
import app.theme.AppColor
import app.ui.components.AppTextField
import app.ui.components.AppText
import app.ui.components.DefaultButtonStyle
import app.ui.components.SecondaryOutlinedButtonStyle
import app.ui.components.appTextButton
import app.ui.components.AppGroupComponents.divider
import app.ui.components.regularTextStyle14
import display.StatusBarUtils
import ua.com.soltetec.client.R

/**
 * Combines an app bar, the body drawn by renderContent and a bottom bar, and implements the
 * flow-view callbacks.
 */
@SuppressLint("ViewConstructor")
internal class DeleteAccountView(context: Context) : AppBarComposeView(context), AppFlowView {

    /**
     * Outbound action channel. Because it is lateinit, sending any action before it is assigned
     * throws UninitializedPropertyAccessException.
     */
    lateinit var chanViewAction: ChanViewAction<Any>

    /**
     * Backed by Compose snapshot state, so writing it recomposes the bottom bar and the content
     * that read it. It starts false, which keeps delete disabled until a match is typed.
     */
    internal var enableToDelete by mutableStateOf(false)

    /**
     * Passed down as a callback so the stateless content composable can update this view's flag.
     */
    internal val deleteAccountHandler: (Boolean) -> Unit = { enableToDelete = it }

    /**
     * Forwards each action through the channel's update call. The back handler, the bottom bar and
     * the content all share it.
     */
    internal val viewAction: (Any) -> Unit = { action -> chanViewAction.update { action } }

    init {
        // Back presses go through onBack, which turns them into the same back action the cancel
        // button sends.
        setBackBtnListener { onBack() }
        setTitle(context.getString(R.string.ui_profile_delete_account_alert))
        // The lambda reads enableToDelete during composition, so the bar recomposes whenever the
        // flag changes.
        setBottomContent {
            BottomBar(
                    enabled = enableToDelete,
                    onViewAction = viewAction
            )
        }
        collectAppBarState()
    }

    @Composable
    override fun renderContent(modifier: Modifier) {
        // The content receives the current flag plus its setter, closing the loop between the text
        // field and the delete button.
        AppBarComposeView.ContentContainer(modifier) {
            DeleteAccountContent(
                    enabled = enableToDelete,
                    onEnableToDelete = deleteAccountHandler,
                    onViewAction = viewAction
            )
        }
    }

    override fun isBackEnabled(): Boolean = true

    fun isCloseable(): Boolean = true

    fun getContentHeight(context: Context): Int = StatusBarUtils.getStatusBarHeight(context)

    override fun isDraggable(): Boolean = true

    /**
     * These lifecycle callbacks do nothing. All screen state lives in the Compose state held by
     * this view.
     */
    override fun onResume() {}

    override fun onCreate() {}

    override fun onPause() {}

    override fun onDestroy() {}

    /**
     * Sends the back action, then returns true to report the back press as consumed.
     */
    override fun onBack(): Boolean {
        viewAction.invoke(DeleteAccountBackAction)
        return true
    }

    companion object {

        /**
         * Stateless bar with cancel and delete buttons. It only emits actions and never changes
         * the flag itself.
         */
        @Composable
        fun BottomBar(
                modifier: Modifier = Modifier,
                enabled: Boolean,
                onViewAction: (Any) -> Unit
        ) {
            Column(
                    modifier = modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
            ) {
                // The divider separates the buttons from the body above.
                divider()
                Row(
                        modifier = Modifier.padding(16.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.Top
                ) {
                    // Each button has weight 1, so the two split the row's width equally after the
                    // 8 dp gap.
                    appTextButton(
                            modifier = Modifier.weight(1f),
                            text = stringResource(R.string.buttons_cancel),
                            style = SecondaryOutlinedButtonStyle.INSTANCE
                    ) { onViewAction(DeleteAccountBackAction) }
                    // Only this button honours enabled. Cancel stays active whatever is typed.
                    appTextButton(
                            modifier = Modifier.weight(1f),
                            text = stringResource(R.string.buttons_delete),
                            style = DefaultButtonStyle.INSTANCE,
                            enabled = enabled
                    ) { onViewAction(DeleteAccountConfirmAction) }
                }
            }
        }

        /**
         * Stateless apart from the typed text. It reports each match result upward through
         * onEnableToDelete and sends confirm only from the Done key.
         */
        @Composable
        fun DeleteAccountContent(
                modifier: Modifier = Modifier,
                enabled: Boolean,
                onEnableToDelete: (Boolean) -> Unit,
                onViewAction: (Any) -> Unit
        ) {
            // The phrase is uppercased and compared exactly. If the resource read "remove", the
            // user would have to type "REMOVE", while "remove" or " REMOVE" would leave delete
            // disabled.
            val passPhrase: String = stringResource(R.string.ui_profile_delete_account_passPhrase).uppercase()
            // remember keeps the typed text across recompositions, but it starts empty each time
            // this composable enters composition.
            var value by remember { mutableStateOf("") }
            Column(
                    modifier = modifier.padding(16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
            ) {
                Row(
                        modifier = Modifier
                                .fillMaxWidth()
                                .background(color = AppColor.infoBackground, shape = RoundedCornerShape(8.dp))
                                .padding(horizontal = 16.dp, vertical = 12.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                            painter = painterResource(R.drawable.ic_info),
                            contentDescription = null,
                            colorFilter = ColorFilter.tint(AppColor.infoForeground)
                    )
                    AppText(
                            modifier = Modifier.padding(start = 16.dp),
                            text = stringResource(R.string.ui_profile_delete_account_permanently),
                            color = AppColor.infoForeground,
                            style = regularTextStyle14
                    )
                }
                Spacer(Modifier.height(24.dp))
                // The same uppercased phrase is formatted into the prompt, so the word shown
                // matches what the comparison expects.
                AppText(text = stringResource(R.string.ui_profile_delete_account_enter_word_delete, passPhrase))
                Spacer(Modifier.height(16.dp))

                val focusRequester = remember { FocusRequester() }
                val keyboardController = LocalSoftwareKeyboardController.current
                // No capitalization and no autocorrect keep the keyboard from altering input,
                // which the exact comparison would otherwise reject. The Done key sends confirm
                // only while enabled is true, mirroring the disabled delete button.
                AppTextField(
                        modifier = modifier
                                .fillMaxWidth()
                                .focusRequester(focusRequester),
                        value = value,
                        keyboardOptions = KeyboardOptions(
                                capitalization = KeyboardCapitalization.None,
                                autoCorrect = false,
                                imeAction = ImeAction.Done
                        ),
                        keyboardActions = KeyboardActions(onDone = { if (enabled) onViewAction(DeleteAccountConfirmAction) }),
                        singleLine = true,
                        maxLines = 1,
                        // Deleting is allowed only while the typed text equals the pass phrase.
                        onValueChange = { newValue: String ->
                            value = newValue
                            onEnableToDelete(value == passPhrase)
                        }
                )
                // Keyed on Unit, this runs once when the content enters composition. It focuses
                // the field and asks for the keyboard. If keyboardController is null, only focus
                // is requested.
                LaunchedEffect(Unit) {
                    focusRequester.requestFocus()
                    keyboardController?.show()
                }
            }
        }
    }
}

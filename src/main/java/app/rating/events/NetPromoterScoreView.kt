/*
 * Builds the Compose screens for a five-step emoji rating survey: a card that only reports a
 * chosen score, a full rating view driven by an NpsViewModel, and a bottom bar that sends Send.
 * The full view reads selectedRating, quickAnswers, selectedQuickAnswer and comment from the view
 * model and assigns none of them itself. Each tap or keystroke instead goes out as a FeedbackEvent
 * through onViewAction (OnChangeScore, OnQuickAnswer, OnCommentChange), so what is shown changes
 * only when the caller passes new state back in. EmojiRatingBlock is shared by the card and the
 * full view, and the chosen rating also sets the tint of the selected quick answer chip.
 */
package app.rating.events

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ua.com.soltetec.client.R
import app.ui.components.AppTextField
import app.ui.components.AppText
import app.ui.components.ChipButtonStyle
import app.ui.components.DefaultButtonStyle
import app.ui.components.SecondaryOutlinedButtonStyle
import app.ui.components.appButton
import app.ui.components.ButtonStyleCopy
import app.ui.components.chipButton
import app.ui.components.disabledBackgroundColor
import app.ui.components.disabledContentColor
import app.ui.components.rippleColor
import androidx.compose.runtime.currentComposer
import app.ui.components.appTextButton
import app.ui.components.captionTextStyle
import app.ui.components.AppGroupComponents.divider
import app.ui.components.montserratBoldTextStyle18
import app.ui.components.montserratBoldTextStyle20
import app.ui.components.regularTextStyle14
import app.ui.components.semiboldTextStyle16
import app.theme.AppColor
import app.theme.ColorGradient
import app.ui.compose.thenIf
import app.storage2.AppUtils.rememberKeyboardState
import ua.com.soltetec.ui.compose.utils.KeyboardState

/**
 * Holds no state of its own; every composable here is a member function, so callers need an
 * instance to call them.
 */
class NetPromoterScoreView {
    @Composable
    fun BottomSheetContent(modifier: Modifier = Modifier, onViewAction: (FeedbackEvent) -> Unit) {
        Column(
            modifier,
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            divider(
                Modifier
                    .fillMaxWidth()
            )

            appTextButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                text = stringResource(R.string.buttons_rate),
                style = DefaultButtonStyle.INSTANCE,
                onClick = {
                    onViewAction(Send.INSTANCE)
                }
            )
        }
    }

    /**
     * Shows a title, a multi-line text field, a trimmed-length counter and bottom spacing, and on
     * entry focuses the field and opens the keyboard.
     */
    @Composable
    fun CommentContent(
        modifier: Modifier = Modifier,
        text: String,
        onSubmit: (String) -> Unit
    ) {
        Column(
            modifier
                .padding(start = 16.dp, top = 16.dp, end = 16.dp),
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            // Remembered so the focus request in the effect below targets the same field across
            // recompositions.
            val focusRequester = remember { FocusRequester() }
            val keyboardController = LocalSoftwareKeyboardController.current
            // Used only to pick the counter colour while the field is focused.
            val focusedState = remember { mutableStateOf(false) }
            // Seeded from text only on the first composition. Afterwards only its selection
            // matters, because the field's value swaps in the current text parameter on every
            // composition. Typed characters therefore appear only after the caller passes the new
            // comment back in as text.
            val textFieldValue = remember { mutableStateOf(TextFieldValue(text)) }

            AppText(text = stringResource(R.string.ui_nps_other_title), style = semiboldTextStyle16)

            Spacer(Modifier.height(16.dp))

            // onValueChange keeps the local value so the cursor and selection survive, and
            // forwards the raw, untrimmed text to onSubmit on every keystroke.
            AppTextField(
                modifier = Modifier
                    .heightIn(min = 86.dp)
                    .fillMaxWidth()
                    .onFocusChanged {
                        focusedState.value = it.isFocused
                    }
                    .focusRequester(focusRequester),
                value = textFieldValue.value.copy(text = text),
                placeholder = { AppText(stringResource(R.string.ui_nps_other_hint), color = AppColor.secondaryTextColor) },
                onValueChange = {
                    textFieldValue.value = it
                    onSubmit(it.text)
                },
                keyboardOptions = KeyboardOptions.Default.copy(
                    capitalization = KeyboardCapitalization.Sentences,
                    imeAction = ImeAction.Done
                )
            )
            // Counts trimmed characters, so leading and trailing spaces are not counted: "  hi "
            // shows "2 / 100".
            val lengthText = text.trim().length.toString() + " / 100"
            // Over-limit wins over focus: 101 trimmed characters are shown in the error colour
            // even while focused, while exactly 100 still gets the focused or idle colour. Here
            // the limit only changes this colour and does not stop input.
            val lengthTextColor: Color =
                if (text.trim().length > 100) AppColor.errorColor else if (focusedState.value) AppColor.primaryColorOfTheme else AppColor.secondaryTextColor
            AppText(
                text = lengthText,
                style = captionTextStyle,
                color = lengthTextColor,
                modifier = Modifier
                    .align(Alignment.End)
                    .padding(top = 4.dp)
            )
            Spacer(Modifier.height(16.dp))

            // Keyed on Unit, so it runs once each time this content enters the composition, such
            // as each time the comment field is revealed, and not on every keystroke.
            LaunchedEffect(Unit) {
                focusRequester.requestFocus()
                // Place the cursor after the existing comment
                textFieldValue.value = textFieldValue.value.copy(selection = TextRange(text.length))

                // The controller is nullable; when it is null, only focus and cursor placement
                // happen.
                keyboardController?.show()
            }
        }
    }

    /**
     * Lays out ratings 1 to 5 from left to right, and each item reports its own number through
     * onSelect. selectedRating?.equals(n) gives three states: null when nothing is chosen, true
     * for the chosen item and false for the others. A value outside 1 to 5, such as 7, makes every
     * item false, so all five are dimmed and none is filled.
     */
    @Composable
    fun EmojiRatingBlock(
        modifier: Modifier = Modifier,
        selectedRating: Int?,
        onSelect: (Int) -> Unit
    ) {
        Column(
            modifier,
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                EmojiRatingItem(
                    iconRes = R.drawable.ic_emotion_1,
                    isSelected = selectedRating?.equals(1),
                    emojiColor = AppColor.negativeColor,
                    onClick = { onSelect(1) }
                )

                EmojiRatingItem(
                    iconRes = R.drawable.ic_emotion_2,
                    isSelected = selectedRating?.equals(2),
                    emojiColor = AppColor.negativeColor,
                    onClick = { onSelect(2) }
                )

                EmojiRatingItem(
                    iconRes = R.drawable.ic_emotion_3,
                    isSelected = selectedRating?.equals(3),
                    emojiColor = ColorGradient(Color(0xFFFFEEBA), Color(0xFF59503A))
                        .resolve(AppColor.systemDark),
                    onClick = { onSelect(3) }
                )

                EmojiRatingItem(
                    iconRes = R.drawable.ic_emotion_4,
                    isSelected = selectedRating?.equals(4),
                    emojiColor = AppColor.positiveColor,
                    onClick = { onSelect(4) }
                )

                EmojiRatingItem(
                    iconRes = R.drawable.ic_emotion_5,
                    isSelected = selectedRating?.equals(5),
                    emojiColor = AppColor.positiveColor,
                    onClick = { onSelect(5) }
                )
            }


            // The outer labels are kept between 56 and 120 dp wide. The middle one takes only
            // leftover width (fill = false) with 8 dp gaps on each side, and all three are held to
            // a single line.
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                AppText(
                    text = stringResource(R.string.ui_nps_notSoMuch),
                    style = regularTextStyle14,
                    modifier = Modifier.widthIn(min = 56.dp, max = 120.dp),
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    color = AppColor.secondaryTextColor
                )
                AppText(
                    text = stringResource(R.string.ui_nps_neutral),
                    style = regularTextStyle14,
                    modifier = Modifier
                        .weight(1F, fill = false)
                        .padding(horizontal = 8.dp),
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    color = AppColor.secondaryTextColor
                )
                AppText(
                    text = stringResource(R.string.ui_nps_veryMuch),
                    style = regularTextStyle14,
                    modifier = Modifier.widthIn(min = 56.dp, max = 120.dp),
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    color = AppColor.secondaryTextColor
                )
            }
        }
    }

    /**
     * Dimming is keyed on false rather than on "not true". With no rating chosen (null), every
     * item stays fully opaque, and only after one is picked do the other four drop to 75% alpha.
     */
    @Composable
    private fun EmojiRatingItem(
        @DrawableRes iconRes: Int,
        isSelected: Boolean?,
        emojiColor: Color,
        onClick: () -> Unit
    ) {
        // Only the selected emoji gets a filled background
        val backgroundColor =
            if (isSelected == true) emojiColor else ColorGradient(Color(0), Color(0))
                .resolve(AppColor.systemDark)

        // The fill and icon tint travel as the style's background and content colours, with the
        // style's own ripple. Unchosen items get the transparent fill set above.
        appButton(
            style = SecondaryOutlinedButtonStyle.INSTANCE.copy(
                backgroundColor.value.toLong(), emojiColor.value.toLong(), 0L, 0.7F, 0F, currentComposer, 0, 16
            ),
            onClick = onClick,
            modifier = Modifier
                .thenIf(isSelected == false, Modifier.alpha(0.75F))
                .padding(4.dp),
            contentPadding = PaddingValues(0.dp),
            shape = CircleShape,
        ) {
            // Tinted with emojiColor in every state, so the three states differ only in fill and
            // alpha.
            Icon(painter = painterResource(iconRes), contentDescription = null, tint = emojiColor)
        }
    }

    /**
     * Compact card whose selectedRating is fixed at null, so no item is ever filled or dimmed.
     * Each tap is passed straight to onScore with its number from 1 to 5, and the card keeps no
     * selection of its own.
     */
    @Composable
    fun NetPromoterScoreBlockContent(
        modifier: Modifier,
        title: String,
        onScore: (Int) -> Unit
    ) {
        val cornerShape = RoundedCornerShape(16.dp)
        Card(
            modifier,
            shape = cornerShape,
            backgroundColor = AppColor.cardBackgroundColor,
            elevation = 0.dp
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
            ) {
                Spacer(Modifier.height(16.dp))

                AppText(text = title, style = montserratBoldTextStyle20)

                EmojiRatingBlock(
                    modifier = Modifier.padding(16.dp),
                    selectedRating = null,
                    onSelect = onScore
                )
            }
        }
    }

    /**
     * Full rating view: title, emoji row, one chip per quick answer and an optional comment field,
     * all inside one vertically scrolling column.
     */
    @Composable
    fun NetPromoterScoreViewContent(
        modifier: Modifier,
        viewModel: NpsViewModel,
        onViewAction: (FeedbackEvent) -> Unit
    ) {
        val isKeyboardOpen = rememberKeyboardState()
        val scrollState = rememberScrollState()
        // Reruns on every keyboard state change, but only the change to Opened scrolls to the
        // bottom, bringing the comment field at the end of the column into view. Closing the
        // keyboard does not scroll back.
        LaunchedEffect(isKeyboardOpen.value) {
            if (isKeyboardOpen.value == KeyboardState.Opened) scrollState.animateScrollTo(scrollState.maxValue)
        }
        Column(
            modifier
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            AppText(
                text = viewModel.title.resolveComposable(),
                modifier = Modifier.padding(16.dp),
                style = montserratBoldTextStyle18
            )

            // Read once and used by both the emoji row and the chip colours, so both reflect the
            // same rating within a composition.
            val selectedRating = viewModel.selectedRating
            EmojiRatingBlock(
                modifier = Modifier.padding(horizontal = 16.dp),
                selectedRating = selectedRating,
                onSelect = { onViewAction(OnChangeScore(it)) }
            )

            Spacer(Modifier.height(20.dp))

            // A chip counts as selected when it equals selectedQuickAnswer, and a tap only sends
            // OnQuickAnswer. The chip turns selected once the view model's selectedQuickAnswer
            // reflects that tap.
            viewModel.quickAnswers.forEach {
                val isSelected = it == viewModel.selectedQuickAnswer
                // Selected chip is tinted by the chosen rating: low, high or neutral
                val backgroundColor = if (isSelected) {
                    // "in" on a nullable Int is false for null, so a null rating falls to the
                    // neutral branch. For example, rating 2 gives error colours, 5 gives success
                    // colours, and 3, 0 or null give the neutral pair.
                    if (selectedRating in 1..2) {
                        AppColor.errorBackgroundColor
                    } else if (selectedRating in 4..5) {
                        AppColor.successBackgroundColor
                    } else {
                        ColorGradient(Color(0xFFFFEEBA), Color(0xFF3B3426)).resolve(AppColor.systemDark)
                    }
                } else {
                    AppColor.surfaceColor
                }
                // Uses the same three rating bands as the background, so the text colour always
                // matches the fill.
                val contentColor = if (isSelected) {
                    if (selectedRating in 1..2) {
                        AppColor.errorColor
                    } else if (selectedRating in 4..5) {
                        AppColor.successColor
                    } else {
                        ColorGradient(Color(0xFFCC8800), Color(0xFFFFCA26)).resolve(AppColor.systemDark)
                    }
                } else {
                    AppColor.primaryTextColor
                }
                val borderColor =
                    ColorGradient(Color(0xFFE1EAF0), Color(0xFF26292B)).resolve(AppColor.systemDark)

                // The chip keeps this style's opacity, border width, disabled colours and ripple
                // for its selection state. Only its enabled background and content colours are
                // replaced by the rating-based ones above.
                val chipStyle = ChipButtonStyle(isSelected)
                // maxLines = Int.MAX_VALUE lets long answer titles wrap onto as many lines as they
                // need instead of being cut.
                chipButton(
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                    contentPadding = PaddingValues(horizontal = 16.dp, vertical = 11.dp),
                    text = it.title.resolveComposable(),
                    maxLines = Int.MAX_VALUE,
                    selected = isSelected,
                    style = ButtonStyleCopy(
                        chipStyle.opacity(), chipStyle.borderWidth(),
                        backgroundColor.value.toLong(), chipStyle.disabledBackgroundColor().value.toLong(),
                        contentColor.value.toLong(), chipStyle.disabledContentColor().value.toLong(),
                        chipStyle.rippleColor().value.toLong(), 1
                    ),
                    onClick = { onViewAction(OnQuickAnswer(it)) }
                )
            }

            Spacer(Modifier.height(20.dp))
            // Only the quick answer whose analyticsId is "other" reveals the comment field. A null
            // selection hides it.
            AnimatedVisibility(visible = viewModel.selectedQuickAnswer?.analyticsId == "other") {
                // The view model's comment is the field's only text source, and each edit goes
                // back as OnCommentChange. That loop is what makes typed characters appear in the
                // field.
                CommentContent(
                    modifier = Modifier,
                    text = viewModel.comment,
                    onSubmit = {
                        onViewAction(OnCommentChange(it))
                    }
                )
            }
        }
    }
}

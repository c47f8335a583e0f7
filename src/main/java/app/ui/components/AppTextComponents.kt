/*
 * Defines the app's shared text styles and the Compose wrappers that apply them to plain text,
 * clickable text, outlined and read-only text fields, outlined text and a phone input. Every style
 * disables font padding and centres glyphs in an untrimmed line box, so each line is exactly the
 * given lineHeight tall. The text wrappers merge the caller's colour and alignment over a style
 * and then hand off to BasicText or ClickableText. The fields share appOutlinedTextFieldColors and
 * a 4dp rounded shape. PhoneTextField keeps its own text, selection and composition state and
 * re-syncs them from the Phone it receives through a LaunchedEffect.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import app.theme.AppColor
import app.ui.compose.PhoneVisualTransformation
import ua.com.soltetec.client.R
import ua.com.soltetec.models.Phone

/**
 * Default style for AppText, AppClickableText, AppTextField and PhoneTextField. With
 * includeFontPadding off and Center with Trim.None, a 16sp font on a 21sp line leaves 5sp of
 * leading, split evenly above and below, including on the first and last lines.
 */
val defaultTextStyle: TextStyle = TextStyle(
    fontFamily = FontFamily(Font(R.font.ibmplexsans_text)),
    fontSize = 16.sp,
    letterSpacing = (0.0).em,
    lineHeight = 21.sp,
    platformStyle = PlatformTextStyle(includeFontPadding = false),
    lineHeightStyle = LineHeightStyle(LineHeightStyle.Alignment.Center, LineHeightStyle.Trim.None),
)

val semiboldTextStyle16: TextStyle = TextStyle(
    fontFamily = FontFamily(Font(R.font.ibmplexsans_semibold, FontWeight.W600)),
    fontSize = 16.sp,
    letterSpacing = (0.0).em,
    lineHeight = 21.sp,
    platformStyle = PlatformTextStyle(includeFontPadding = false),
    lineHeightStyle = LineHeightStyle(LineHeightStyle.Alignment.Center, LineHeightStyle.Trim.None),
)

/**
 * Same file and 12sp/16sp metrics as captionTextStyle. The only difference is that the font is
 * declared at weight 450 rather than the default.
 */
val regularTextStyle12: TextStyle = TextStyle(
    fontFamily = FontFamily(Font(R.font.ibmplexsans_text, FontWeight(450))),
    fontSize = 12.sp,
    letterSpacing = (0.0).em,
    lineHeight = 16.sp,
    platformStyle = PlatformTextStyle(includeFontPadding = false),
    lineHeightStyle = LineHeightStyle(LineHeightStyle.Alignment.Center, LineHeightStyle.Trim.None),
)
val semiboldTextStyle12: TextStyle = TextStyle(
    fontFamily = FontFamily(Font(R.font.ibmplexsans_semibold, FontWeight.W600)),
    fontSize = 12.sp,
    letterSpacing = (0.0).em,
    lineHeight = 16.sp,
    platformStyle = PlatformTextStyle(includeFontPadding = false),
    lineHeightStyle = LineHeightStyle(LineHeightStyle.Alignment.Center, LineHeightStyle.Trim.None),
)

val regularTextStyle14: TextStyle = TextStyle(
    fontFamily = FontFamily(Font(R.font.ibmplexsans_text)),
    fontSize = 14.sp,
    letterSpacing = (0.0).em,
    lineHeight = 18.sp,
    platformStyle = PlatformTextStyle(includeFontPadding = false),
    lineHeightStyle = LineHeightStyle(LineHeightStyle.Alignment.Center, LineHeightStyle.Trim.None),
)

val semiboldTextStyle14: TextStyle = TextStyle(
    fontFamily = FontFamily(Font(R.font.ibmplexsans_semibold, FontWeight.W600)),
    fontSize = 14.sp,
    letterSpacing = (0.0).em,
    lineHeight = 18.sp,
    platformStyle = PlatformTextStyle(includeFontPadding = false),
    lineHeightStyle = LineHeightStyle(LineHeightStyle.Alignment.Center, LineHeightStyle.Trim.None),
)

/**
 * Used for text-field labels and the phone error line. The read-only field's floating label copies
 * it with an 18sp line height.
 */
val captionTextStyle: TextStyle = TextStyle(
    fontFamily = FontFamily(Font(R.font.ibmplexsans_text)),
    fontSize = 12.sp,
    letterSpacing = (0.0).em,
    lineHeight = 16.sp,
    platformStyle = PlatformTextStyle(includeFontPadding = false),
    lineHeightStyle = LineHeightStyle(LineHeightStyle.Alignment.Center, LineHeightStyle.Trim.None),
)

val montserratSemiboldTextStyle18: TextStyle = TextStyle(
    fontFamily = FontFamily(Font(R.font.montserrat_semibold, FontWeight.W600)),
    fontSize = 18.sp,
    letterSpacing = (0.0).em,
    lineHeight = 22.sp,
    platformStyle = PlatformTextStyle(includeFontPadding = false),
    lineHeightStyle = LineHeightStyle(LineHeightStyle.Alignment.Center, LineHeightStyle.Trim.None),
)

/**
 * The line height may be fractional; 17.07sp is converted to pixels with the current density at
 * layout time.
 */
val montserratSemiboldTextStyle14: TextStyle = TextStyle(
    fontFamily = FontFamily(Font(R.font.montserrat_semibold, FontWeight.W600)),
    fontSize = 14.sp,
    letterSpacing = (0.0).em,
    lineHeight = 17.07.sp,
    platformStyle = PlatformTextStyle(includeFontPadding = false),
    lineHeightStyle = LineHeightStyle(LineHeightStyle.Alignment.Center, LineHeightStyle.Trim.None),
)

val montserratBoldTextStyle18: TextStyle = TextStyle(
    fontFamily = FontFamily(Font(R.font.montserrat_bold, FontWeight.W700)),
    fontSize = 18.sp,
    letterSpacing = (0.0).em,
    lineHeight = 22.sp,
    platformStyle = PlatformTextStyle(includeFontPadding = false),
    lineHeightStyle = LineHeightStyle(LineHeightStyle.Alignment.Center, LineHeightStyle.Trim.None),
)

val montserratBoldTextStyle32: TextStyle = TextStyle(
    fontFamily = FontFamily(Font(R.font.montserrat_bold, FontWeight.W700)),
    fontSize = 32.sp,
    letterSpacing = (0.0).em,
    lineHeight = 39.sp,
    platformStyle = PlatformTextStyle(includeFontPadding = false),
    lineHeightStyle = LineHeightStyle(LineHeightStyle.Alignment.Center, LineHeightStyle.Trim.None),
)

val montserratBoldTextStyle20: TextStyle = TextStyle(
    fontFamily = FontFamily(Font(R.font.montserrat_bold, FontWeight.W700)),
    fontSize = 20.sp,
    letterSpacing = (0.0).em,
    lineHeight = 24.sp,
    platformStyle = PlatformTextStyle(includeFontPadding = false),
    lineHeightStyle = LineHeightStyle(LineHeightStyle.Alignment.Center, LineHeightStyle.Trim.None),
)

val semiboldTextStyle20: TextStyle = TextStyle(
    fontFamily = FontFamily(Font(R.font.ibmplexsans_semibold, FontWeight.W600)),
    fontSize = 20.sp,
    letterSpacing = (0.0).em,
    lineHeight = 26.sp,
    platformStyle = PlatformTextStyle(includeFontPadding = false),
    lineHeightStyle = LineHeightStyle(LineHeightStyle.Alignment.Center, LineHeightStyle.Trim.None),
)

/**
 * At 12sp, 0.14em adds about 1.68sp of spacing after each character.
 */
val letterSpacedTextStyle12: TextStyle = TextStyle(
    fontFamily = FontFamily(Font(R.font.ibmplexsans_text)),
    fontSize = 12.sp,
    letterSpacing = (0.14).em,
    lineHeight = 16.sp,
    platformStyle = PlatformTextStyle(includeFontPadding = false),
    lineHeightStyle = LineHeightStyle(LineHeightStyle.Alignment.Center, LineHeightStyle.Trim.None),
)

/**
 * Unlike its siblings, this style leaves letterSpacing unspecified, so the value comes from
 * whatever it is merged with or from the text default.
 */
val montserratBoldTextStyle16: TextStyle = TextStyle(
    fontFamily = FontFamily(Font(R.font.montserrat_bold, FontWeight.W700)),
    fontSize = 16.sp,
    lineHeight = 19.5.sp,
    platformStyle = PlatformTextStyle(includeFontPadding = false),
    lineHeightStyle = LineHeightStyle(LineHeightStyle.Alignment.Center, LineHeightStyle.Trim.None),
)

/**
 * Same structure as the other styles; only the PlatformTextStyle argument is split over several
 * lines.
 */
val montserratSemiboldTextStyle26: TextStyle = TextStyle(
    fontFamily = FontFamily(Font(R.font.montserrat_semibold, FontWeight.W600)),
    fontSize = 26.sp,
    letterSpacing = (0.0).em,
    lineHeight = 32.sp,
    platformStyle = PlatformTextStyle(
        includeFontPadding = false,
    ),
    lineHeightStyle = LineHeightStyle(LineHeightStyle.Alignment.Center, LineHeightStyle.Trim.None),
)

val montserratSemiboldTextStyle16: TextStyle = TextStyle(
    fontFamily = FontFamily(Font(R.font.montserrat_semibold, FontWeight.W600)),
    fontSize = 16.sp,
    letterSpacing = (0.0).em,
    lineHeight = 20.sp,
    platformStyle = PlatformTextStyle(includeFontPadding = false),
    lineHeightStyle = LineHeightStyle(LineHeightStyle.Alignment.Center, LineHeightStyle.Trim.None),
)

/**
 * Every property equals montserratSemiboldTextStyle18.
 */
val montserratSemiboldTextStyle18Alt: TextStyle = TextStyle(
    fontFamily = FontFamily(Font(R.font.montserrat_semibold, FontWeight.W600)),
    fontSize = 18.sp,
    letterSpacing = (0.0).em,
    lineHeight = 22.sp,
    platformStyle = PlatformTextStyle(includeFontPadding = false),
    lineHeightStyle = LineHeightStyle(LineHeightStyle.Alignment.Center, LineHeightStyle.Trim.None),
)
val ibmSemiboldTextStyle9: TextStyle = TextStyle(
    fontFamily = FontFamily(Font(R.font.ibmplexsans_semibold, FontWeight.W600)),
    fontSize = 9.sp,
    letterSpacing = (0.0).em,
    lineHeight = 11.sp,
    platformStyle = PlatformTextStyle(includeFontPadding = false),
    lineHeightStyle = LineHeightStyle(LineHeightStyle.Alignment.Center, LineHeightStyle.Trim.None),
)
/**
 * The line height equals the font size, so there is no extra leading, and with Center alignment
 * the glyph extents can reach the edges of the line box.
 */
val ibmTextStyle11: TextStyle = TextStyle(
    fontFamily = FontFamily(Font(R.font.ibmplexsans_text)),
    fontSize = 11.sp,
    letterSpacing = (0.0).em,
    lineHeight = 11.sp,
    platformStyle = PlatformTextStyle(includeFontPadding = false),
    lineHeightStyle = LineHeightStyle(LineHeightStyle.Alignment.Center, LineHeightStyle.Trim.None),
)

val ibmWeight450TextStyle9: TextStyle = TextStyle(
    fontFamily = FontFamily(Font(R.font.ibmplexsans_text, FontWeight(450))),
    fontSize = 9.sp,
    letterSpacing = (0.0).em,
    lineHeight = 12.sp,
    platformStyle = PlatformTextStyle(includeFontPadding = false),
    lineHeightStyle = LineHeightStyle(LineHeightStyle.Alignment.Center, LineHeightStyle.Trim.None),
)

/**
 * Unlike the other Montserrat bold styles, the font here is declared without a weight.
 */
val montserratBoldTextStyle24: TextStyle = TextStyle(
    fontFamily = FontFamily(Font(R.font.montserrat_bold)),
    fontSize = 24.sp,
    letterSpacing = (0.0).em,
    lineHeight = 29.sp,
    platformStyle = PlatformTextStyle(includeFontPadding = false),
    lineHeightStyle = LineHeightStyle(LineHeightStyle.Alignment.Center, LineHeightStyle.Trim.None),
)

/**
 * The color and textAlign passed here are merged over style, and values that are not unspecified
 * win. Because color defaults to a concrete colour, any colour inside style is overridden unless
 * Color.Unspecified is passed. onClick receives the character offset of the tap within text, which
 * callers can match against annotation ranges.
 */
@Composable
fun AppClickableText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    color: Color = AppColor.textPrimary,
    style: TextStyle = defaultTextStyle,
    textAlign: TextAlign = TextAlign.Unspecified,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    onClick: (offset: Int) -> Unit
) {
    ClickableText(
        text,
        modifier,
        style.merge(
            TextStyle(
                color = color,
                textAlign = textAlign
            )
        ),
        overflow = overflow,
        maxLines = maxLines,
        onClick = onClick
    )
}

/**
 * Merges color and textAlign over style in the same way as AppClickableText, so a style's own
 * colour only survives when Color.Unspecified is passed. TextAlign.Unspecified leaves the style's
 * alignment in place. minLines is exposed only by this overload.
 */
@Composable
fun AppText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = AppColor.textPrimary,
    style: TextStyle = defaultTextStyle,
    textAlign: TextAlign = TextAlign.Unspecified,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    overflow: TextOverflow = TextOverflow.Ellipsis
) {
    val mergedStyle = style.merge(
        TextStyle(
            color = color,
            textAlign = textAlign
        )
    )
    BasicText(
        text = text,
        modifier = modifier,
        style = mergedStyle,
        overflow = overflow,
        maxLines = maxLines,
        minLines = minLines
    )
}

/**
 * Differs from the String overload in that overflow defaults to Clip rather than Ellipsis and
 * minLines is not available. links is passed as inlineContent, keyed by the ids that
 * inline-content annotations in text refer to. onTextLayout receives each new layout, for example
 * for hit-testing offsets.
 */
@Composable
fun AppText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    color: Color = AppColor.textPrimary,
    style: TextStyle = defaultTextStyle,
    textAlign: TextAlign = TextAlign.Unspecified,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
    links: Map<String, InlineTextContent> = mapOf(),
    onTextLayout: ((TextLayoutResult) -> Unit)? = null
) {
    val mergedStyle = style.merge(
        TextStyle(
            color = color,
            textAlign = textAlign
        )
    )
    BasicText(
        text = text,
        modifier = modifier,
        style = mergedStyle,
        onTextLayout = onTextLayout,
        overflow = overflow,
        maxLines = maxLines,
        inlineContent = links
    )
}

/**
 * Only the four border colours can be overridden; text, cursor and label colours are fixed. The
 * Material defaults pick among disabled, error, focused and unfocused variants from the field's
 * state.
 */
@Composable
fun appOutlinedTextFieldColors(
    focusedBorderColor: Color = AppColor.primaryColorOfTheme,
    unfocusedBorderColor: Color = AppColor.outline,
    disabledBorderColor: Color = AppColor.divider,
    errorBorderColor: Color = AppColor.errorRed,
): TextFieldColors = TextFieldDefaults.outlinedTextFieldColors(
    textColor = AppColor.textPrimary,
    disabledTextColor = AppColor.textHint,
    cursorColor = AppColor.primaryColorOfTheme,
    errorCursorColor = AppColor.errorRed,
    focusedBorderColor = focusedBorderColor,
    unfocusedBorderColor = unfocusedBorderColor,
    disabledBorderColor = disabledBorderColor,
    errorBorderColor = errorBorderColor,
    focusedLabelColor = AppColor.primaryColorOfTheme,
    unfocusedLabelColor = AppColor.textHint,
    disabledLabelColor = AppColor.textHint,
    errorLabelColor = AppColor.errorRed,
)

/**
 * The caller owns the whole TextFieldValue, including selection and composition, so onValueChange
 * must feed the new value back or edits are lost. The background is appended after the caller's
 * modifier, so padding supplied by the caller stays outside the painted area. The label lambda is
 * built only for a non-null label.
 */
@Composable
fun AppTextField(
    modifier: Modifier = Modifier,
    value: TextFieldValue,
    label: String? = null,
    labelMaxLines: Int = 1,
    enabled: Boolean = true,
    textStyle: TextStyle = defaultTextStyle,
    trailingIcon: TrailingButton? = null,
    isError: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    singleLine: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    colors: TextFieldColors = appOutlinedTextFieldColors(),
    placeholder: @Composable (() -> Unit)? = null,
    onValueChange: (TextFieldValue) -> Unit,
) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.background(AppColor.backgroundColorOfTheme),
        enabled = enabled,
        textStyle = textStyle,
        label = label?.let { { AppText(text = it, style = captionTextStyle, maxLines = labelMaxLines) } },
        placeholder = placeholder,
        trailingIcon = trailingIcon?.let { icon ->
            {
                // Of the TrailingButton, only onClick is read. The empty fallback lambda only
                // fills the required parameter, since the button is disabled whenever onClick is
                // null. The icon tint turns red with isError.
                appImageButton(
                    modifier = Modifier,
                    iconRes = R.drawable.ic_search,
                    style = AppIconButtonDefaults.colors(
                        contentColor = if (isError) AppColor.errorRed else AppColor.textPrimary
                    ),
                    shape = RoundedCornerShape(4.dp),
                    enabled = icon.onClick != null,
                    onClick = icon.onClick ?: {}
                )
            }
        },
        isError = isError,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = maxLines,
        minLines = minLines,
        shape = RoundedCornerShape(4.dp),
        colors = colors
    )
}

/**
 * String variant of the field above: the caller sees only the text, while selection is kept inside
 * OutlinedTextField. It has no minLines parameter, so that value stays at its default.
 */
@Composable
fun AppTextField(
    modifier: Modifier = Modifier,
    value: String,
    label: String? = null,
    labelMaxLines: Int = 1,
    enabled: Boolean = true,
    textStyle: TextStyle = defaultTextStyle,
    trailingIcon: TrailingButton? = null,
    isError: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    singleLine: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    colors: TextFieldColors = appOutlinedTextFieldColors(),
    placeholder: @Composable (() -> Unit)? = null,
    onValueChange: (String) -> Unit
) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.background(AppColor.backgroundColorOfTheme),
        enabled = enabled,
        textStyle = textStyle,
        label = label?.let { { AppText(text = it, style = captionTextStyle, maxLines = labelMaxLines) } },
        placeholder = placeholder,
        trailingIcon = trailingIcon?.let { icon ->
            {
                // Same trailing button as the TextFieldValue overload, with a fixed drawable and
                // enabled only when onClick is non-null.
                appImageButton(
                    modifier = Modifier,
                    iconRes = R.drawable.ic_search,
                    style = AppIconButtonDefaults.colors(
                        contentColor = if (isError) AppColor.errorRed else AppColor.textPrimary
                    ),
                    shape = RoundedCornerShape(4.dp),
                    enabled = icon.onClick != null,
                    onClick = icon.onClick ?: {}
                )
            }
        },
        isError = isError,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = maxLines,
        shape = RoundedCornerShape(4.dp),
        colors = colors
    )
}

/**
 * Non-editable imitation of the outlined field. When the value is empty, the label is shown as
 * hint-coloured text inside the border. When the value is present, the label floats as a caption
 * over the top border line.
 */
@Composable
fun AppTextFieldReadOnly(
    modifier: Modifier = Modifier,
    value: String,
    label: String? = null,
    labelMaxLines: Int = 1,
    enabled: Boolean = true,
    textStyle: TextStyle = defaultTextStyle,
    trailingIcon: TrailingButton? = null,
    isError: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Ellipsis,
) {
    Box(
        modifier.background(AppColor.backgroundColorOfTheme),
        contentAlignment = Alignment.TopStart
    ) {
        // The padding comes before the border, so with a label the border starts 8dp down, leaving
        // room for the floating label to sit across its top edge.
        Row(
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(top = if (label == null) 0.dp else 8.dp)
                .border(
                    1.dp,
                    when {
                        // The order of the branches matters: a disabled field gets the divider
                        // colour even when isError is true.
                        !enabled -> AppColor.divider
                        isError -> AppColor.errorRed
                        else -> AppColor.outline
                    },
                    RoundedCornerShape(4.dp)
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // weight(1f) gives the text all remaining width so the icon stays at the end. The end
            // padding drops to 0 when there is an icon, because the icon adds its own 4dp. With
            // value "" and label "City", the text shows "City" in the hint colour; with both value
            // and label empty, it shows an empty string.
            AppText(
                modifier = Modifier
                    .padding(
                        start = 16.dp,
                        top = 16.dp,
                        end = if (trailingIcon == null) 16.dp else 0.dp,
                        bottom = 16.dp
                    )
                    .weight(1f),
                text = value.ifEmpty { label ?: "" },
                color = when {
                    // The primary colour is used only for an enabled, non-empty value, so a
                    // placeholder label is always hint-coloured.
                    !enabled -> AppColor.textHint
                    value.isNotEmpty() -> AppColor.textPrimary
                    else -> AppColor.textHint
                },
                style = textStyle,
                maxLines = maxLines,
                overflow = overflow
            )
            // With 4dp padding on each side, the 48dp button takes up 56dp in the row.
            if (trailingIcon != null) {
                val iconModifier = Modifier
                    .padding(4.dp)
                    .size(48.dp)
                val iconColors = AppIconButtonDefaults.colors(
                    contentColor = if (isError) AppColor.errorRed else AppColor.textPrimary
                )
                // Only onClick is read from trailingIcon, and the drawable is fixed.
                // The button is enabled only when onClick is non-null.
                appImageButton(
                    modifier = iconModifier,
                    iconRes = R.drawable.ic_search,
                    style = iconColors,
                    shape = RoundedCornerShape(4.dp),
                    enabled = trailingIcon.onClick != null,
                    onClick = trailingIcon.onClick ?: remember { {} }
                )
            }
        }
        // The floating label is drawn only when there is a value; when the value is empty, the
        // same label is already the row's text and would otherwise appear twice.
        label?.let {
            if (value.isNotEmpty()) {
                // Floating label drawn over the top border
                Box(
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .padding(start = 16.dp)
                        .background(AppColor.backgroundColorOfTheme)
                        .padding(horizontal = 4.dp)
                ) {
                    // The surrounding Box paints the background over the part of the border line
                    // behind the label, and its 4dp horizontal padding widens that gap on both
                    // sides of the text.
                    AppText(
                        modifier = Modifier,
                        text = it,
                        color = when {
                            // Red applies only to an enabled field in error; every other case uses
                            // the hint colour.
                            !enabled -> AppColor.textHint
                            isError -> AppColor.errorRed
                            else -> AppColor.textHint
                        },
                        style = captionTextStyle.copy(lineHeight = 18.sp),
                        maxLines = labelMaxLines,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
        }
    }
}

/**
 * Draws the text twice in a Box to get an outline. The stroke width is 4sp converted to pixels, so
 * it scales with font scale; at density 2 and font scale 1 it is 8px. The default borderColor
 * equals the theme background.
 */
@Composable
fun AppTextWithBorder(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = AppColor.textPrimary,
    borderColor: Color = AppColor.backgroundColorOfTheme,
    style: TextStyle = defaultTextStyle,
    textAlign: TextAlign = TextAlign.Unspecified,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Ellipsis
) {
    val density = LocalDensity.current
    val strokeWidth = with(density) { 4.sp.toPx() }
    val styleWithBorderStroke = style.copy(
        drawStyle = Stroke(
            width = strokeWidth
        )
    )

    // Outline pass first, then the filled text on top of it; both take the box's minimum size, so
    // a given width still aligns the text within it.
    Box(modifier = modifier, propagateMinConstraints = true) {
    // First pass: stroke only, in borderColor. Both passes share the text, metrics, alignment and
    // line limits, so their layouts match, and the filled pass on top covers the inner half of the
    // stroke and leaves the outer half as the outline.
    AppText(
        text = text,
        modifier = Modifier,
        color = borderColor,
        style = styleWithBorderStroke,
        textAlign = textAlign,
        maxLines = maxLines,
        overflow = overflow
    )
    AppText(
        text = text,
        modifier = Modifier,
        color = color,
        style = style,
        textAlign = textAlign,
        maxLines = maxLines,
        overflow = overflow
    )
    }
}

/**
 * The field is driven by phone. It keeps its own text, with a leading zero-width space, plus the
 * selection and composition. Every edit reports phone with the number stripped of those
 * characters. The leading slot shows the country dial code, clickable only when onClick is given.
 * The trailing slot clears the number.
 */
@Composable
fun PhoneTextField(
    modifier: Modifier = Modifier,
    phone: Phone,
    label: String? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
    error: String? = null,
    onClick: (() -> Unit)? = null,
    onChangePhoneNumber: (Phone) -> Unit
) {

    // A null selection means "cursor after the last character", applied when the TextFieldValue is
    // built. These states are remembered without keys, so they persist across recompositions.
    val selection = remember { mutableStateOf<TextRange?>(null) }
    val composition = remember { mutableStateOf<TextRange?>(null) }
    val internalValue = remember { mutableStateOf("") }

    // Reruns whenever phone or label changes, including when the parent echoes back a number this
    // field just reported. With a null label, an empty number still gets the prefix; with a label
    // and an empty number, the text is empty so the label sits inside the field.
    LaunchedEffect(phone, label) {
        // A zero-width space prefix keeps the field non-empty while a number is shown
        val newText = if (label != null && phone.number.isEmpty()) "" else "\u200b" + phone.number
        // Selection and composition are reset only when the text really differs. For example,
        // typing "5" after "12" reports number "125"; the parent echoes it back, newText equals
        // the internal text, and the cursor stays put. An outside change to "999" resets the
        // cursor to the end.
        if (newText != internalValue.value) {
            selection.value = null
            composition.value = null
        }
        internalValue.value = newText
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // onValueChange stores the editor's selection, composition and text, then reports the
        // number with every zero-width space removed, not just the leading one, so pasted ones are
        // dropped too.
        OutlinedTextField(
            value = TextFieldValue(
                text = internalValue.value,
                selection = selection.value ?: TextRange(internalValue.value.length),
                composition = composition.value
            ),
            onValueChange = { newValue ->
                selection.value = newValue.selection
                composition.value = newValue.composition
                internalValue.value = newValue.text
                onChangePhoneNumber(phone.copy(number = newValue.text.replace("\u200b", "")))
            },
            modifier = Modifier
                .fillMaxWidth()
                .background(AppColor.backgroundColorOfTheme),
            textStyle = defaultTextStyle,
            label = label?.let { { AppText(text = it, style = captionTextStyle) } },
            leadingIcon = {
                AppText(
                    modifier = Modifier.clickable(enabled = onClick != null) { onClick?.invoke() },
                    text = phone.country.dial
                )
            },
            trailingIcon = {
                if (phone.number.isNotEmpty()) {
                    // Reports an empty number only. The internal text is then reset by the effect
                    // when the new phone arrives. Visibility follows phone.number, not the
                    // internal text.
                    IconButton(onClick = { onChangePhoneNumber(phone.copy(number = "")) }) {
                        Icon(Icons.Default.Clear, contentDescription = null)
                    }
                }
            },
            isError = error != null,
            visualTransformation = if (label != null && phone.number.isEmpty()) {
                // No transformation while the empty field shows its label as a placeholder.
                VisualTransformation.None
            } else {
                // Receives the text including the zero-width prefix, and is rebuilt from the
                // current country.
                PhoneVisualTransformation(phone.country)
            },
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = true,
            shape = RoundedCornerShape(4.dp),
            colors = appOutlinedTextFieldColors()
        )
        // Any non-null error, even an empty string, also puts the field into its error state
        // through isError, and the message is shown below it in red.
        error?.let {
            AppText(
                modifier = Modifier.padding(start = 16.dp, top = 4.dp),
                text = it,
                color = AppColor.errorRed,
                style = captionTextStyle
            )
        }
    }
}

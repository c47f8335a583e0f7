/*
 * Builds the app's list rows in Compose. Every public row here ends up in AppListItem, which picks
 * the background from the style and the enabled flag, decides whether the row is clickable, and
 * lays out up to three slots through AppListItemRowContent. The Base, WithBadge, WithButton and
 * WithSwitch variants turn optional icon resource ids or badge text into nullable slot lambdas, so
 * a null id or badge leaves that slot empty. The single-line and two-line wrappers add a minimum
 * height from listItemDimens for the current configuration and supply the text content.
 * ListItemOrderOptions also keeps remembered anchor and open state, which drive an options popup.
 */
package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import app.ui.dimens.listItemDimens
import app.ui.reorder.AppClickableSurface
import ua.com.soltetec.models.Passenger
import ua.com.soltetec.models.order.OrderComment

/**
 * Common row that every other item in this file delegates to. Only endContent is required. The
 * start and middle slots may be null, and each slot lambda receives the Modifier that
 * AppListItemRowContent gives it. The enabled flag affects both the background choice and
 * clickability.
 */
@Composable
fun AppListItem(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)?,
    enabled: Boolean = true,
    buttonStyle: ButtonStyleSpec = StandardAppListItemStyle.INSTANCE,
    contentPadding: PaddingValues = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
    startContent: (@Composable (Modifier) -> Unit)? = null,
    middleContent: (@Composable (Modifier) -> Unit)? = null,
    endContent: @Composable (Modifier) -> Unit
) {
    // The ripple color comes from the style no matter what the enabled flag is. Only the
    // background switches between the normal and disabled colors.
    val ripple = buttonStyle.rippleColor()
    val color = if (enabled) {
        buttonStyle.backgroundColor()
    } else {
        buttonStyle.disabledBackgroundColor()
    }
    // remember(onClick) keeps the same lambda instance across recompositions until onClick
    // changes. Wrapping the call in ?.invoke lets a non-null () -> Unit be passed to the surface
    // even when onClick is null. In that case the surface is disabled anyway, so the lambda is
    // never reached through a tap.
    val surfaceClick: () -> Unit = remember(onClick) {
        { onClick?.invoke() }
    }
    // The surface is clickable only when a click handler exists and the item is enabled. A null
    // onClick gives a non-interactive row even with enabled = true, while the background still
    // uses the enabled color.
    // The text (endContent) takes the weighted middle of the row and the trailing slot
    // (middleContent) its end.
    AppClickableSurface(
        modifier = modifier,
        containerColor = ripple,
        contentColor = color,
        enabled = onClick != null && enabled,
        onClick = surfaceClick,
        content = {
            AppListItemRowContent(
                contentPadding = contentPadding,
                startContent = startContent,
                middleContent = endContent,
                endContent = middleContent,
            )(this)
        },
    )
}

/**
 * Row with an optional leading icon and an optional trailing icon around caller-supplied content.
 * onClick has no default, so callers must pass it, even if only as null.
 */
@Composable
fun AppListItemBase(
    modifier: Modifier = Modifier,
    leadingIconRes: Int? = null,
    trailingIconRes: Int? = null,
    buttonStyle: ButtonStyleSpec = StandardAppListItemStyle.INSTANCE,
    enabled: Boolean = true,
    onClick: (() -> Unit)?,
    endContent: @Composable (Modifier) -> Unit
) {
    // A null leadingIconRes yields a null start slot, so AppListItem renders no leading area at
    // all. The icon's tint follows the enabled flag.
    val start = leadingIconRes?.let { icon ->
        @Composable { slotModifier: Modifier -> AppListItemBaseLeadingIcon(
            iconColors = buttonStyle,
            tinted = enabled,
            iconResId = icon,
        )(slotModifier) }
    }
    // The trailing icon is passed as middleContent, which AppListItem places at the end of the
    // row.
    val middle = trailingIconRes?.let { icon ->
        @Composable { slotModifier: Modifier -> AppListItemBaseTrailingIcon(
            iconColors = buttonStyle,
            tinted = enabled,
            iconResId = icon,
        )(slotModifier) }
    }
    AppListItem(
        modifier = modifier,
        onClick = onClick,
        enabled = enabled,
        buttonStyle = buttonStyle,
        startContent = start,
        middleContent = middle,
        endContent = endContent,
    )
}

/**
 * Same shape as AppListItemBase, but the trailing slot shows a text badge. onClick defaults to
 * null here, so by default the row is not interactive.
 */
@Composable
fun AppListItemBaseWithBadge(
    modifier: Modifier = Modifier,
    leadingIconRes: Int? = null,
    badge: String? = null,
    buttonStyle: ButtonStyleSpec = StandardAppListItemStyle.INSTANCE,
    enabled: Boolean = true,
    onClick: (() -> Unit)? = null,
    endContent: @Composable (Modifier) -> Unit
) {
    val start = leadingIconRes?.let { icon ->
        @Composable { slotModifier: Modifier -> AppListItemBaseWithBadgeIcon(
            tinted = enabled,
            iconColors = buttonStyle,
            iconResId = icon,
        )(slotModifier) }
    }
    // Only a null badge removes the trailing slot. Any non-null string, even a blank one, still
    // renders an AppBadge.
    val middle: (@Composable (Modifier) -> Unit)? = if (badge != null) {
        { AppBadge(badge, it) }
    } else {
        null
    }
    AppListItem(
        modifier = modifier,
        onClick = onClick,
        enabled = enabled,
        buttonStyle = buttonStyle,
        startContent = start,
        middleContent = middle,
        endContent = endContent,
    )
}

/**
 * Row with two independent click targets: onClick for the whole row and onButtonClick for the
 * trailing button. The button slot receives the enabled flag directly, separate from the row's
 * clickability rule.
 */
@Composable
fun AppListItemBaseWithButton(
    modifier: Modifier = Modifier,
    leadingIconRes: Int? = null,
    buttonIconRes: Int? = null,
    buttonStyle: ButtonStyleSpec = StandardAppListItemStyle.INSTANCE,
    enabled: Boolean = true,
    onClick: (() -> Unit)? = null,
    onButtonClick: () -> Unit,
    endContent: @Composable (Modifier) -> Unit
) {
    val start = leadingIconRes?.let { icon ->
        @Composable { slotModifier: Modifier -> AppListItemBaseWithButtonIcon(
            iconResId = icon,
            tinted = enabled,
            iconColors = buttonStyle
        )(slotModifier) }
    }
    // Without buttonIconRes there is no trailing slot, so onButtonClick is never wired to
    // anything.
    val middle = buttonIconRes?.let { icon ->
        @Composable { slotModifier: Modifier -> AppListItemButtonSlot(
            colors = buttonStyle,
            iconRes = icon,
            enabled = enabled,
            onClick = onButtonClick
        )(slotModifier) }
    }
    AppListItem(
        modifier = modifier,
        onClick = onClick,
        enabled = enabled,
        buttonStyle = buttonStyle,
        startContent = start,
        middleContent = middle,
        endContent = endContent,
    )
}

/**
 * Row with a trailing switch. The same onToggle is used both as the row's click handler and as the
 * switch's toggle, so a tap anywhere on an enabled row toggles. Because onToggle is non-null, the
 * row is clickable whenever enabled is true.
 */
@Composable
fun AppListItemBaseWithSwitch(
    modifier: Modifier = Modifier,
    iconRes: Int? = null,
    checked: Boolean,
    buttonStyle: ButtonStyleSpec = StandardAppListItemStyle.INSTANCE,
    enabled: Boolean = true,
    onToggle: () -> Unit,
    endContent: @Composable (Modifier) -> Unit
) {
    val start = iconRes?.let { icon ->
        @Composable { slotModifier: Modifier -> AppListItemSwitchIcon(
            iconRes = icon,
            colors = buttonStyle,
            tinted = enabled,
        )(slotModifier) }
    }
    // The switch slot is always supplied, unlike the optional icon slots, so this row always shows
    // the switch.
    AppListItem(
        modifier = modifier,
        onClick = onToggle,
        enabled = enabled,
        buttonStyle = buttonStyle,
        startContent = start,
        middleContent = { slotModifier -> AppListItemSwitchContent(
            onToggle = onToggle,
            enabled = enabled,
            checked = checked,
        )(slotModifier) },
        endContent = endContent
    )
}

/**
 * Order comment row that fills all three slots. The row's onClick and the comment content's
 * onCommentClick are separate handlers. A null onCommentClick becomes a no-op through ?.invoke
 * rather than removing the content's click.
 */
@Composable
fun ListItemOrderComment(
    modifier: Modifier = Modifier,
    orderComment: OrderComment,
    maxLines: Int = 1,
    isEditable: Boolean = false,
    enabled: Boolean = true,
    buttonStyle: ButtonStyleSpec = StandardAppListItemStyle.INSTANCE,
    onCommentClick: (() -> Unit)? = null,
    onClick: (() -> Unit)? = null,
) {
    AppListItem(
        modifier = modifier,
        onClick = onClick,
        enabled = enabled,
        buttonStyle = buttonStyle,
        startContent = { slotModifier -> OrderCommentIcon(
            colors = buttonStyle,
            comment = enabled,
        )(slotModifier) },
        middleContent = { slotModifier -> OrderCommentContent(
            isEditable = isEditable,
            comment = orderComment,
            onClick = { onCommentClick?.invoke() },
        )(slotModifier) },
        endContent = { slotModifier -> ListItemContent(
            data = orderComment,
            colors = buttonStyle,
            enabled = enabled,
            maxLines = maxLines,
        )(slotModifier) },
    )
}

/**
 * Options row that opens a popup anchored to the row. The onGloballyPositioned callback records
 * the row's window position into anchor on each layout. Tapping the passenger badge sets open to
 * true, and the popup appears only once both open is true and a position is known. Dismissing the
 * popup clears open, while anchor keeps its last value.
 */
@Composable
fun ListItemOrderOptions(
    modifier: Modifier = Modifier,
    options: List<String>,
    passenger: Passenger,
    maxLines: Int = 1,
    enabled: Boolean = true,
    buttonStyle: ButtonStyleSpec = StandardAppListItemStyle.INSTANCE,
    onClick: (() -> Unit)? = null,
) {
    // Holds null until the first layout pass reports a position, so a tap before layout cannot
    // show the popup.
    val anchor = remember {
        mutableStateOf<Offset?>(null)
    }
    val open = remember { mutableStateOf(false) }
    // This row uses a fixed 48dp minimum height, not the listItemDimens values that the
    // single-line and two-line wrappers use.
    val resModifier = modifier
        .heightIn(min = 48.dp)
        .onGloballyPositioned {
            // This callback rewrites anchor on every layout pass. The popup provider is given the
            // state object itself, not a snapshot, so it can read the latest position after the
            // row moves.
            anchor.value = it.positionInWindow()
        }
    AppListItem(
        modifier = resModifier,
        onClick = onClick,
        enabled = enabled,
        buttonStyle = buttonStyle,
        startContent = { slotModifier -> OrderOptionsIconContent(
            colors = buttonStyle,
            tinted = enabled,
        )(slotModifier) },
        middleContent = { slotModifier ->
            // The passenger and options badge shows when there is a phone or an option; a tap on it
            // opens the options popup.
            if (passenger.isPhoneNumberNotEmpty() || options.isNotEmpty()) {
                // The badge has its own clickable surface, separate from the row's onClick.
                // Opening the popup therefore does not depend on the row being clickable.
                AppClickableSurface(modifier = slotModifier, onClick = { open.value = true }) {
                    PassengerBadgeContent(passenger, enabled, buttonStyle, options)(this)
                }
            }
        },
        endContent = { slotModifier -> OrderDetailsOptionsText(
            palette = buttonStyle,
            maxLines = maxLines,
            selected = enabled,
        )(slotModifier) },
    )
    // The options popup is placed at the item's window position, shifted by 16dp.
    if (open.value && anchor.value != null) {
        // Density is read here so the dp margin can be converted to pixels for the position
        // provider.
        val density = LocalDensity.current
        // Example: at density 2.625, 16dp is 42.0px, which becomes 42. At density 1.33 it is
        // 21.28px, and toInt truncates that to 21.
        val offsetPx = with(density) { 16.dp.toPx() }
        // The popup reads from the same passenger and options lists as the badge. onDismissRequest
        // sets open back to false, which removes the popup on the next composition.
        Popup(
            popupPositionProvider = PopupOffsetProvider(
                anchorOffset = anchor,
                margin = offsetPx.toInt()
            ),
            onDismissRequest = { open.value = false },
            content = {
                OrderOptionsContent(options, passenger = passenger)()
            }
        )
    }
}

/**
 * AnnotatedString single-line row. It raises the caller's modifier to the single-line minimum
 * height from listItemDimens, then passes everything else to AppListItemBase. Inside the trailing
 * lambda, it is the slot modifier from the row layout.
 */
@Composable
fun ListItemSingleLine(
    modifier: Modifier = Modifier,
    title: AnnotatedString,
    maxLines: Int = 1,
    leadingIconRes: Int? = null,
    trailingIconRes: Int? = null,
    buttonStyle: ButtonStyleSpec = StandardAppListItemStyle.INSTANCE,
    enabled: Boolean = true,
    onClick: (() -> Unit)? = null,
) = AppListItemBase(
    modifier = modifier.heightIn(min = listItemDimens(LocalConfiguration.current).singleLineMinHeight),
    leadingIconRes = leadingIconRes,
    trailingIconRes = trailingIconRes,
    buttonStyle = buttonStyle,
    enabled = enabled,
    onClick = onClick
) {
    // The AnnotatedString overload renders through ListItemContent.
    ListItemContent(
        colors = buttonStyle,
        enabled = enabled,
        data = title,
        maxLines = maxLines,
    )(it)
}

/**
 * Plain-String single-line row. It has the same height rule and icon handling as the
 * AnnotatedString overload, but renders its text through ListItemSingleLineContent, whose selected
 * flag follows enabled.
 */
@Composable
fun ListItemSingleLine(
    modifier: Modifier = Modifier,
    title: String,
    maxLines: Int = 1,
    leadingIconRes: Int? = null,
    trailingIconRes: Int? = null,
    buttonStyle: ButtonStyleSpec = StandardAppListItemStyle.INSTANCE,
    enabled: Boolean = true,
    onClick: (() -> Unit)? = null,
) = AppListItemBase(
    modifier = modifier.heightIn(min = listItemDimens(LocalConfiguration.current).singleLineMinHeight),
    leadingIconRes = leadingIconRes,
    trailingIconRes = trailingIconRes,
    buttonStyle = buttonStyle,
    enabled = enabled,
    onClick = onClick
) {
    // The text content receives the row slot's modifier rather than the caller's, because the
    // caller's modifier already sizes the whole item.
    ListItemSingleLineContent(
        style = buttonStyle,
        selected = enabled,
        text = title,
        maxLines = maxLines,
    ).render(it)
}

/**
 * Single-line row with a trailing badge. A null badge leaves the row with only the leading icon
 * and the text.
 */
@Composable
fun ListItemSingleLineWithBadge(
    modifier: Modifier = Modifier,
    title: String,
    maxLines: Int = 1,
    leadingIconRes: Int? = null,
    badge: String?,
    buttonStyle: ButtonStyleSpec = StandardAppListItemStyle.INSTANCE,
    enabled: Boolean = true,
    onClick: (() -> Unit)? = null,
) = AppListItemBaseWithBadge(
    modifier = modifier.heightIn(min = listItemDimens(LocalConfiguration.current).singleLineMinHeight),
    leadingIconRes = leadingIconRes,
    badge = badge,
    buttonStyle = buttonStyle,
    enabled = enabled,
    onClick = onClick
) {
    // Same text rendering as the plain-String single-line row, so both stay visually consistent.
    ListItemSingleLineContent(
        style = buttonStyle,
        selected = enabled,
        text = title,
        maxLines = maxLines,
    ).render(it)
}

/**
 * Single-line row with a trailing button. buttonIconRes is required here, so the button slot is
 * always present and onBtnClick is always wired.
 */
@Composable
fun ListItemSingleLineWithButton(
    modifier: Modifier = Modifier,
    title: String,
    buttonIconRes: Int,
    leadingIconRes: Int? = null,
    maxLines: Int = 1,
    buttonStyle: ButtonStyleSpec = StandardAppListItemStyle.INSTANCE,
    enabled: Boolean = true,
    onClick: (() -> Unit)? = null,
    onBtnClick: () -> Unit,
) = AppListItemBaseWithButton(
    modifier = modifier.heightIn(min = listItemDimens(LocalConfiguration.current).singleLineMinHeight),
    leadingIconRes = leadingIconRes,
    buttonIconRes = buttonIconRes,
    buttonStyle = buttonStyle,
    enabled = enabled,
    onClick = onClick,
    onButtonClick = onBtnClick,
) {
    ListItemSingleLineContent(
        style = buttonStyle,
        selected = enabled,
        text = title,
        maxLines = maxLines,
    ).render(it)
}

/**
 * Single-line row with a switch. onClick is passed on as onToggle, so it fires both for a tap on
 * the row and for the switch itself. Callers should flip checked in that one handler.
 */
@Composable
fun ListItemSingleLineWithSwitch(
    modifier: Modifier = Modifier,
    title: String,
    maxLines: Int = 1,
    leadingIconRes: Int? = null,
    checked: Boolean,
    buttonStyle: ButtonStyleSpec = StandardAppListItemStyle.INSTANCE,
    enabled: Boolean = true,
    onClick: () -> Unit,
) = AppListItemBaseWithSwitch(
    modifier = modifier.heightIn(min = listItemDimens(LocalConfiguration.current).singleLineMinHeight),
    iconRes = leadingIconRes,
    checked = checked,
    buttonStyle = buttonStyle,
    enabled = enabled,
    onToggle = onClick,
) {
    // The trailing lambda is the text content slot; the switch itself comes from
    // AppListItemBaseWithSwitch.
    ListItemSingleLineContent(
        style = buttonStyle,
        selected = enabled,
        text = title,
        maxLines = maxLines,
    ).render(it)
}

/**
 * Two-line row with optional leading and trailing icons. It uses the two-line minimum height from
 * listItemDimens. Title and subtitle line limits are set separately and both default to one line.
 */
@Composable
fun ListItemTwoLines(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String,
    titleMaxLines: Int = 1,
    subtitleMaxLines: Int = 1,
    leadingIconRes: Int? = null,
    trailingIconRes: Int? = null,
    buttonStyle: ButtonStyleSpec = StandardAppListItemStyle.INSTANCE,
    enabled: Boolean = true,
    onClick: (() -> Unit)? = null,
) = AppListItemBase(
    modifier = modifier.heightIn(min = listItemDimens(LocalConfiguration.current).twoLinesMinHeight),
    leadingIconRes = leadingIconRes,
    trailingIconRes = trailingIconRes,
    buttonStyle = buttonStyle,
    enabled = enabled,
    onClick = onClick,
) {
    // Title and subtitle are rendered together by ListItemTwoLinesContent, which also receives the
    // enabled flag as selected.
    ListItemTwoLinesContent(
        style = buttonStyle,
        selected = enabled,
        title = title,
        subtitle = subtitle,
        titleMaxLines = titleMaxLines,
        subtitleMaxLines = subtitleMaxLines,
    ).render(it)
}

/**
 * Two-line row with a trailing badge. A null badge removes the trailing slot, as in
 * AppListItemBaseWithBadge.
 */
@Composable
fun ListItemTwoLinesWithBadge(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String,
    titleMaxLines: Int = 1,
    subtitleMaxLines: Int = 1,
    leadingIconRes: Int? = null,
    badge: String?,
    buttonStyle: ButtonStyleSpec = StandardAppListItemStyle.INSTANCE,
    enabled: Boolean = true,
    onClick: (() -> Unit)? = null,
) = AppListItemBaseWithBadge(
    modifier = modifier.heightIn(min = listItemDimens(LocalConfiguration.current).twoLinesMinHeight),
    leadingIconRes = leadingIconRes,
    badge = badge,
    buttonStyle = buttonStyle,
    enabled = enabled,
    onClick = onClick,
) {
    ListItemTwoLinesContent(
        style = buttonStyle,
        selected = enabled,
        title = title,
        subtitle = subtitle,
        titleMaxLines = titleMaxLines,
        subtitleMaxLines = subtitleMaxLines,
    ).render(it)
}

/**
 * Two-line row with a required trailing button, so onBtnClick is always connected to the button
 * slot.
 */
@Composable
fun ListItemTwoLinesWithButton(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String,
    titleMaxLines: Int = 1,
    subtitleMaxLines: Int = 1,
    buttonIconRes: Int,
    leadingIconRes: Int? = null,
    buttonStyle: ButtonStyleSpec = StandardAppListItemStyle.INSTANCE,
    enabled: Boolean = true,
    onClick: (() -> Unit)? = null,
    onBtnClick: () -> Unit,
) = AppListItemBaseWithButton(
    modifier = modifier.heightIn(min = listItemDimens(LocalConfiguration.current).twoLinesMinHeight),
    leadingIconRes = leadingIconRes,
    buttonIconRes = buttonIconRes,
    buttonStyle = buttonStyle,
    enabled = enabled,
    onClick = onClick,
    onButtonClick = onBtnClick,
) {
    ListItemTwoLinesContent(
        style = buttonStyle,
        selected = enabled,
        title = title,
        subtitle = subtitle,
        titleMaxLines = titleMaxLines,
        subtitleMaxLines = subtitleMaxLines,
    ).render(it)
}

/**
 * AnnotatedString two-line row with a trailing button. Unlike the String overload, it lets the
 * caller choose overflow handling for each line, with TextOverflow.Clip as the default for both.
 * It renders through TwoLinesBase instead of ListItemTwoLinesContent.
 */
@Composable
fun ListItemTwoLinesWithButton(
    modifier: Modifier = Modifier,
    title: AnnotatedString,
    subtitle: AnnotatedString,
    titleMaxLines: Int = 1,
    titleOverflow: TextOverflow = TextOverflow.Clip,
    subtitleMaxLines: Int = 1,
    subtitleOverflow: TextOverflow = TextOverflow.Clip,
    buttonIconRes: Int,
    leadingIconRes: Int? = null,
    buttonStyle: ButtonStyleSpec = StandardAppListItemStyle.INSTANCE,
    enabled: Boolean = true,
    onClick: (() -> Unit)? = null,
    onBtnClick: () -> Unit,
) = AppListItemBaseWithButton(
    modifier = modifier.heightIn(min = listItemDimens(LocalConfiguration.current).twoLinesMinHeight),
    leadingIconRes = leadingIconRes,
    buttonIconRes = buttonIconRes,
    buttonStyle = buttonStyle,
    enabled = enabled,
    onClick = onClick,
    onButtonClick = onBtnClick
) {
    // The caller's modifier is already applied to the whole item; the text column takes the row
    // slot's modifier.
    TwoLinesBase(
        modifier = it,
        title = title,
        subtitle = subtitle,
        titleMaxLines = titleMaxLines,
        titleOverflow = titleOverflow,
        subtitleMaxLines = subtitleMaxLines,
        subtitleOverflow = subtitleOverflow,
        buttonStyle = buttonStyle,
        enabled = enabled,
    )
}

/**
 * Two-line row with a switch. As with the single-line switch row, onClick serves as both the row
 * click and the switch toggle.
 */
@Composable
fun ListItemTwoLinesWithSwitch(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String,
    titleMaxLines: Int = 1,
    subtitleMaxLines: Int = 1,
    leadingIconRes: Int? = null,
    checked: Boolean,
    buttonStyle: ButtonStyleSpec = StandardAppListItemStyle.INSTANCE,
    enabled: Boolean = true,
    onClick: () -> Unit,
) = AppListItemBaseWithSwitch(
    modifier = modifier.heightIn(min = listItemDimens(LocalConfiguration.current).twoLinesMinHeight),
    iconRes = leadingIconRes,
    checked = checked,
    buttonStyle = buttonStyle,
    enabled = enabled,
    onToggle = onClick,
) {
    ListItemTwoLinesContent(
        style = buttonStyle,
        selected = enabled,
        title = title,
        subtitle = subtitle,
        titleMaxLines = titleMaxLines,
        subtitleMaxLines = subtitleMaxLines,
    ).render(it)
}

/**
 * Vertically centered, start-aligned column holding a title over a subtitle. The title uses the
 * style's text style and the subtitle uses regularTextStyle12. When enabled is false, both lines
 * switch to disabledContentColor. No overflow is passed, so AppText's own default applies.
 */
@Composable
fun TwoLinesBase(
    modifier: Modifier,
    title: String,
    subtitle: String,
    titleMaxLines: Int = 1,
    subtitleMaxLines: Int = 1,
    buttonStyle: ButtonStyleSpec = StandardAppListItemStyle.INSTANCE,
    enabled: Boolean = true,
) {
    // The modifier is taken as given, so the caller or row slot decides the column's width and
    // weight.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        AppText(
            text = title,
            color = if (enabled) {
                buttonStyle.contentColor()
            } else {
                buttonStyle.disabledContentColor()
            },
            style = buttonStyle.textStyle(),
            maxLines = titleMaxLines
        )
        AppText(
            text = subtitle,
            color = if (enabled) {
                buttonStyle.disabledIconColor()
            } else {
                buttonStyle.disabledContentColor()
            },
            style = regularTextStyle12,
            maxLines = subtitleMaxLines
        )
    }
}

/**
 * AnnotatedString form of TwoLinesBase. It has the same layout and color choices as the String
 * form, plus separate overflow settings for the title and subtitle that are passed on to AppText.
 */
@Composable
fun TwoLinesBase(
    modifier: Modifier,
    title: AnnotatedString,
    subtitle: AnnotatedString,
    titleMaxLines: Int = 1,
    titleOverflow: TextOverflow = TextOverflow.Clip,
    subtitleMaxLines: Int = 1,
    subtitleOverflow: TextOverflow = TextOverflow.Clip,
    buttonStyle: ButtonStyleSpec = StandardAppListItemStyle.INSTANCE,
    enabled: Boolean = true,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // maxLines and overflow work together here. For example, with titleMaxLines = 1 and the
        // default Clip, a longer title is cut at the first line's edge with no ellipsis.
        AppText(
            text = title,
            color = if (enabled) {
                buttonStyle.contentColor()
            } else {
                buttonStyle.disabledContentColor()
            },
            style = buttonStyle.textStyle(),
            maxLines = titleMaxLines,
            overflow = titleOverflow
        )
        AppText(
            text = subtitle,
            color = if (enabled) {
                buttonStyle.disabledIconColor()
            } else {
                buttonStyle.disabledContentColor()
            },
            style = regularTextStyle12,
            maxLines = subtitleMaxLines,
            overflow = subtitleOverflow
        )
    }
}

/*
 * Builds the loyalty program's about screen in Compose as a scrolling list of three items: a
 * header, an FAQ body made from an HTML string resource, and a support block. Taps go out through
 * one onViewAction callback, a link tap as OnLinkClick carrying its URL and a support tap as
 * SupportAction. The list state is watched so the caller hears whether the first item is still the
 * top visible item. The body turns the HTML into an annotated string with its own style overrides,
 * and it stores each text layout so that paragraph drawing and link taps can use it.
 */
package app.loyalty

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.BackgroundColorSpan
import android.text.style.BulletSpan
import android.text.style.DrawableMarginSpan
import android.text.style.DynamicDrawableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.IconMarginSpan
import android.text.style.ImageSpan
import android.text.style.LeadingMarginSpan
import android.text.style.LocaleSpan
import android.text.style.QuoteSpan
import android.text.style.RelativeSizeSpan
import android.text.style.ScaleXSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.SubscriptSpan
import android.text.style.SuperscriptSpan
import android.text.style.TextAppearanceSpan
import android.text.style.TypefaceSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.graphics.drawable.toBitmap

import kotlin.reflect.KClass

import app.ui.components.appTextButton
import aboutui.SupportAction
import app.ui.components.AppText
import com.aghajari.compose.text.ContentAnnotatedString
import com.aghajari.compose.text.MutableSpanStyle
import com.aghajari.compose.text.annotatedTextClickable
import com.aghajari.compose.text.annotatedTextParagraphContents
import com.aghajari.compose.text.asAnnotatedString
import com.aghajari.compose.text.getInlineContentMap
import app.ui.components.AppText
import app.ui.components.montserratBoldTextStyle20
import app.ui.components.regularTextStyle14
import app.ui.components.SecondaryOutlinedButtonStyle
import app.theme.AppColor

import ua.com.soltetec.client.R

/**
 * Holds only composables, and each call keeps its own remembered state.
 */
object AboutLoyaltyProgramViewCompanion {

    /**
     * The items are added in a fixed order, and index 0 must stay Title because the visibility
     * check reads firstVisibleItemIndex == 0.
     */
    @androidx.compose.runtime.Composable
    fun AboutLoyaltyProgramContent(
        onVisibleTitle: (Boolean) -> Unit,
        modifier: Modifier = Modifier,
        onViewAction: (Any) -> Unit
    ) {
        val listState = rememberLazyListState()
        // Starts as true to match a list that opens at index 0, so the first emitted true is
        // dropped and onVisibleTitle is not called on entry.
        val isFirstVisible = remember { mutableStateOf(true) }

        // Reports whether the title item is still visible while the list scrolls
        LaunchedEffect(listState) {
            // When scrolling moves index 0 off the top, the flow yields false, the stored value
            // flips and onVisibleTitle(false) is called once. Scrolling back yields true and calls
            // onVisibleTitle(true).
            snapshotFlow { listState.firstVisibleItemIndex == 0 }
                .collect { visible ->
                    if (isFirstVisible.value != visible) {
                        isFirstVisible.value = visible
                        onVisibleTitle(visible)
                    }
                }
        }

        LazyColumn(
            modifier = modifier,
            state = listState
        ) {
            item { Title() }
            item { Body(onViewAction) }
            item { Support(onViewAction) }
        }
    }

    @androidx.compose.runtime.Composable
    fun Title() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = AppColor.backgroundColorOfTheme)
                .padding(horizontal = 16.dp, vertical = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A null contentDescription leaves this icon out of accessibility, and the tint
            // recolours it with the theme's primary colour.
            Image(
                painter = painterResource(R.drawable.ic_target),
                contentDescription = null,
                modifier = Modifier.size(64.dp),
                colorFilter = ColorFilter.tint(AppColor.primaryColorOfTheme)
            )
            AppText(stringResource(R.string.ui_menu_loyaltyProgram), style = montserratBoldTextStyle20)
            Spacer(Modifier.height(16.dp))
            AppText(stringResource(R.string.ui_loyaltyProgram_about_description), style = regularTextStyle14)
        }
    }

    @androidx.compose.runtime.Composable
    fun Body(onViewAction: (Any) -> Unit) {
        // In compact mode block elements are split by a single line break, so every exact "<p>"
        // gets two breaks in front of it to leave a blank line between paragraphs. For example,
        // "<p>A</p><p>B</p>" becomes "<p>A</p><br/><br/><p>B</p>" once the leading pair is
        // removed. Tags such as "<p class=...>" don't match the replace.
        val strText: Spanned = Html.fromHtml(
            stringResource(R.string.ui_loyaltyProgram_about_faq)
                .replace("<p>", "<br/><br/><p>")
                .removePrefix("<br/><br/>"),
            Html.FROM_HTML_MODE_COMPACT
        )

        // Keys are span classes, and each lambda receives the style being built and the span
        // instance it came from.
        val defaultPaginationCustomization = buildMap<KClass<out Any>, (MutableSpanStyle, Any) -> Unit> {
            // These entries replace the defaults below with no-ops, so relative sizes, bold or
            // italic styles and the default URL styling from the HTML add nothing. Links are still
            // coloured with the link colour.
            this[RelativeSizeSpan::class] = { _, _ -> }
            this[StyleSpan::class] = { _, _ -> }
            this[URLSpan::class] = { _, _ -> }
        }
        val defaultLinkColor = AppColor.linkColor

        // Paragraph spans are normalized, every span is mapped to a style (the entries above take
        // the place of the library's defaults), and links take defaultLinkColor.
        val contentText: ContentAnnotatedString =
            strText.asAnnotatedString(defaultPaginationCustomization, defaultLinkColor)

        // The layout is kept across recompositions. Drawing and taps do nothing until the text
        // reports its first layout.
        val layoutResult = remember {
            // Stays null until AppText's onTextLayout stores the first result. Each new layout
            // then replaces it and triggers the modifiers that read it.
            mutableStateOf<TextLayoutResult?>(null)
        }

        // Wraps the raw URL in an OnLinkClick event, so handling the link is left to the caller of
        // onViewAction.
        val onLinkClick: (String) -> Unit = { url -> onViewAction(OnLinkClick(url)) }

        // Paragraph decorations are drawn behind the text, and a tap on a link forwards its URL.
        val textModifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 24.dp)
            .annotatedTextParagraphContents(contentText, layoutResult)
            .annotatedTextClickable(contentText, layoutResult, onLinkClick)

        // The inline content map from contentText is passed to AppText so that placeholders in the
        // annotated string have content to show.
        AppText(
            contentText.annotatedString,
            textModifier,
            color = AppColor.textColor,
            links = contentText.getInlineContentMap(),
            onTextLayout = { layoutResult.value = it }
        )
    }

    /**
     * Adds the support button, a centred closing text and the bottom spacing inside the last list
     * item.
     */
    @Composable
    fun Support(onViewAction: (Any) -> Unit) {
        // The button only sends SupportAction and does no work of its own.
        appTextButton(
            Modifier.padding(horizontal = 16.dp)
                .fillMaxWidth(),
            stringResource(R.string.ui_menu_support),
            SecondaryOutlinedButtonStyle.INSTANCE,
            onClick = { onViewAction(SupportAction) }
        )
        Spacer(
            Modifier.height(16.dp)
        )

        // The closing text is centred and padded like the button, so both line up with the 16.dp
        // side margins used across the screen.
        AppText(stringResource(R.string.ui_loyaltyProgram_about_enjoy), Modifier.padding(horizontal = 16.dp),
            color = AppColor.textColor, style = regularTextStyle14,
            textAlign = TextAlign.Center)
        // Leaves space below the last item so the closing text doesn't sit on the list's edge.
        Spacer(Modifier.height(24.dp))
    }
}

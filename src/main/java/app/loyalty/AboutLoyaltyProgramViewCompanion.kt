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

import app.annotatedtext.BulletParagraphStyle
import app.annotatedtext.ContentAnnotatedString
import app.annotatedtext.ImageInlineContentCreator
import app.annotatedtext.ImageParagraphStyle
import app.annotatedtext.InlineContent
import app.annotatedtext.LetterSpacingSpan
import app.annotatedtext.ParagraphContent
import app.annotatedtext.ParagraphContentFactory
import app.annotatedtext.ParagraphSpans
import app.annotatedtext.QuoteParagraphStyle
import app.annotatedtext.SpanDefaults
import app.annotatedtext.SpanStyleBuilder
import app.annotatedtext.StandardParagraphStyle
import app.ui.components.AppButtons
import app.ui.components.AppText
import app.ui.components.montserratBoldTextStyle20
import app.ui.components.regularTextStyle14
import app.ui.components.SecondaryOutlinedButtonStyle
import app.theme.AppColor

import ua.com.soltetec.client.R

object AboutLoyaltyProgramViewCompanion {

    @androidx.compose.runtime.Composable
    fun AboutLoyaltyProgramContent(
        onVisibleTitle: (Boolean) -> Unit,
        modifier: Modifier = Modifier,
        onViewAction: (Any) -> Unit
    ) {
        val listState = rememberLazyListState()
        val isFirstVisible = remember { mutableStateOf(true) }

        // Reports whether the title item is still visible while the list scrolls
        LaunchedEffect(listState) {
            // snapshotFlow emits only when the Boolean changes, and the state starts at true, so
            // the first emission is ignored. onVisibleTitle is called only when the title actually
            // scrolls out of view or back into it.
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
            // Title has to stay the first item, because visibility is measured as
            // firstVisibleItemIndex == 0.
            item { Title() }
            item { Body(onViewAction) }
            // The Support button reports Unit through onViewAction, while Body reports link URLs
            // as Strings, so the receiver can tell them apart by type.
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
        val strText: Spanned = Html.fromHtml(
            stringResource(R.string.ui_loyaltyProgram_about_faq)
                .replace("<p>", "<br/><br/><p>")
                .removePrefix("<br/><br/>"),
            Html.FROM_HTML_MODE_COMPACT
        )

        val defaultPaginationCustomization = buildMap<KClass<out Any>, (SpanStyleBuilder, Any) -> Unit> {
            // These entries replace the defaults below with no-ops, so relative sizes, bold or
            // italic styles and the default URL styling from the HTML add nothing. Links are still
            // coloured through styleBuilder.url.
            this[RelativeSizeSpan::class] = { _, _ -> }
            this[StyleSpan::class] = { _, _ -> }
            this[URLSpan::class] = { _, _ -> }
        }
        val defaultLinkColor = AppColor.linkColor

        // Paragraph spans are normalized so that they neither overlap nor cross line breaks
        var text: Spanned = strText
        // The spans are sorted by start so the overlap check below sees them in text order.
        val leadingSpans = strText.getSpans(0, strText.length, LeadingMarginSpan::class.java)
        if (leadingSpans.size > 1) {
            leadingSpans.sortWith(compareBy { strText.getSpanStart(it) })
        }
        if (leadingSpans.isNotEmpty()) {
            val builder = strText as? SpannableStringBuilder ?: SpannableStringBuilder(strText)
            text = builder
            for (span in leadingSpans) {
                // The flags are reset to exclusive on both sides. Later replace calls just outside
                // a span then move the span instead of stretching over the changed text.
                builder.setSpan(span, builder.getSpanStart(span), builder.getSpanEnd(span), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            // Starting at -1 means the first span can never count as overlapping.
            var lastEnd = -1
            for (span in leadingSpans) {
                var start = builder.getSpanStart(span)
                // A span that starts inside the previously kept one is dropped.
                if (start < lastEnd) {
                    builder.removeSpan(span)
                    continue
                }
                // Number of line breaks before the span to delete. 0 means it already starts at
                // the text start or right after the previous span, and -1 means the span is
                // removed or split below.
                val lineBreaks = when {
                    !ParagraphSpans.isSupported(span) -> -1
                    start == 0 || start == lastEnd -> 0
                    // One '\n' sits between two adjacent spans. It is widened to "\r\n", start
                    // follows the shifted span, and one character before start is then deleted.
                    // The net effect is that the '\n' becomes '\r'.
                    builder[start - 1] == '\n' && start == lastEnd + 1 -> {
                        builder.replace(start - 1, start, "\r\n")
                        start++
                        1
                    }
                    builder[start - 1] == '\n' -> 1
                    else -> -1
                }
                var end = builder.getSpanEnd(span)
                // The end is extended to take in the rest of the line, including its '\n', or runs
                // to the text end. For example, in "ab\ncd" a span [0,1) becomes [0,3).
                if (builder.getOrNull(end - 1) != '\n') {
                    val nextBreak = builder.subSequence(end, builder.length).indexOfFirst { it == '\n' }
                    end = if (nextBreak == -1) builder.length else end + nextBreak + 1
                    builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                if (lineBreaks == -1) {
                    builder.removeSpan(span)
                    // Unsupported spans and bullets that do not start a line are dropped
                    // completely.
                    if (!ParagraphSpans.isSupported(span) || span is BulletSpan) {
                        continue
                    }
                    // The final character is left out so that only a break inside the span counts.
                    val innerBreak = builder.subSequence(start, end - 1).indexOfFirst { it == '\n' }
                    if (innerBreak == -1) {
                        continue
                    }
                    val breakAt = innerBreak + start
                    // The span is re-attached after its first inner break before that break is
                    // deleted. Because the span is exclusive, deleting the character in front of
                    // it shifts its start back onto breakAt.
                    builder.setSpan(span, breakAt + 1, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    builder.replace(breakAt, breakAt + 1, "")
                } else if (lineBreaks > 0) {
                    builder.replace(start - lineBreaks, start, "")
                }
                lastEnd = builder.getSpanEnd(span)
                // The span's trailing '\n' is removed unless the span ends the text. Since that
                // character was inside the span, the span shrinks and lastEnd follows it.
                if (builder.getOrNull(lastEnd - 1) == '\n' && builder.length != lastEnd) {
                    builder.replace(lastEnd - 1, lastEnd, "")
                    lastEnd--
                }
            }
        }

        // Insertion order matters, because the supertype fallback below takes the first matching
        // entry.
        val spanMappers = mutableMapOf<KClass<out Any>, Any?>(
            AbsoluteSizeSpan::class to SpanDefaults.absoluteSize,
            RelativeSizeSpan::class to SpanDefaults.relativeSize,
            BackgroundColorSpan::class to SpanDefaults.backgroundColor,
            ForegroundColorSpan::class to SpanDefaults.foregroundColor,
            StrikethroughSpan::class to SpanDefaults.strikethrough,
            UnderlineSpan::class to SpanDefaults.underline,
            StyleSpan::class to SpanDefaults.style,
            SubscriptSpan::class to SpanDefaults.subscript,
            SuperscriptSpan::class to SpanDefaults.superscript,
            ScaleXSpan::class to SpanDefaults.scaleX,
            LetterSpacingSpan::class to SpanDefaults.letterSpacing,
            LocaleSpan::class to SpanDefaults.locale,
            TextAppearanceSpan::class to SpanDefaults.textAppearance,
            TypefaceSpan::class to SpanDefaults.typeface,
            URLSpan::class to SpanDefaults.url
        )
        spanMappers.putAll(defaultPaginationCustomization)

        var hasUrl = false
        val inlineContent = ArrayList<InlineContent>()
        val paragraphs = ArrayList<ParagraphContent>()

        val spannableString = AnnotatedString.Builder()
        // Style ranges index into this normalized text, not into the raw HTML result.
        spannableString.append(text.toString())

        // Spans sharing the same range are styled together
        val spanGroups = LinkedHashMap<IntRange, MutableList<Any>>()
        // Spans with identical start and end share one key, so they build one combined SpanStyle.
        for (span in text.getSpans(0, text.length, Any::class.java)) {
            spanGroups.getOrPut(IntRange(text.getSpanStart(span), text.getSpanEnd(span))) { ArrayList() }.add(span)
        }

        for ((range, spans) in spanGroups.toSortedMap { first, second -> SpanDefaults.rangeComparator(first, second) }) {
            val onUrl: (URLSpan) -> Unit = { urlSpan ->
                hasUrl = true
                spannableString.addStringAnnotation("url", urlSpan.url, range.first, range.last)
            }
            val onInlineContent: (InlineContent) -> Unit = { content ->
                inlineContent.add(content)
                spannableString.addStringAnnotation(
                    "androidx.compose.foundation.text.inlineContent",
                    content.id,
                    content.start,
                    content.end
                )
            }
            val onParagraph: (ParagraphContent) -> Unit = { paragraph ->
                paragraphs.add(paragraph)
            }

            // Every field is reset for each range so styles from one group never leak into the
            // next.
            val styleBuilder = SpanStyleBuilder().apply {
                linkColor = defaultLinkColor
                color = Color.Unspecified
                fontSize = TextUnit.Unspecified
                fontWeight = null
                fontStyle = null
                fontSynthesis = null
                fontFamily = null
                fontFeatureSettings = null
                letterSpacing = TextUnit.Unspecified
                baselineShift = null
                background = Color.Unspecified
                textDecoration = null
                textGeometricTransform = null
                localeList = null
                shadow = null
                fontStyle = null
                urlColor = null
            }

            for (span in spans) {
                if (span is ImageSpan) {
                    // This id is both the annotation value and the inlineContentMap key, so it has
                    // to be unique per span.
                    val id = "" + System.currentTimeMillis() + span.hashCode()
                    onInlineContent(InlineContent(span, id, range.first, range.last, ImageInlineContentCreator()))
                } else if (span is URLSpan) {
                    styleBuilder.url = span
                    onUrl(span)
                } else if (span is LeadingMarginSpan && ParagraphSpans.isSupported(span)) {
                    val paragraph: ParagraphContent = when (span) {
                        is BulletSpan -> if (span is com.aghajari.compose.text.BulletSpan) {
                            // A colour of 0 is treated as unset, so a fully transparent bullet
                            // colour cannot be chosen.
                            val bulletColor = if (span.a != 0) Color(span.a) else Color.Unspecified
                            ParagraphContentFactory.create(span, range, BulletParagraphStyle(span.b, bulletColor, span.c))
                        } else if (Build.VERSION.SDK_INT >= 28) {
                            val bulletColor = if (span.color != 0) Color(span.color) else Color.Unspecified
                            ParagraphContentFactory.create(span, range, BulletParagraphStyle(bulletColor, span.bulletRadius.toFloat()))
                        } else {
                            ParagraphContentFactory.create(span, range, BulletParagraphStyle(Color.Unspecified, 4.0f))
                        }
                        is QuoteSpan -> if (span is com.aghajari.compose.text.QuoteSpan) {
                            ParagraphContentFactory.create(span, range, QuoteParagraphStyle(Color(span.a), span.b))
                        } else if (Build.VERSION.SDK_INT >= 28) {
                            // getStripeWidth exists from API 28. Older versions use a fixed stripe
                            // width of 2.
                            ParagraphContentFactory.create(span, range, QuoteParagraphStyle(Color(span.color), span.stripeWidth))
                        } else {
                            ParagraphContentFactory.create(span, range, QuoteParagraphStyle(Color(span.color), 2))
                        }
                        is IconMarginSpan -> {
                            // The bitmap is read from a private field by reflection. Any failure
                            // leaves it null, and the paragraph is still added.
                            val bitmap: ImageBitmap? = try {
                                val declaredField = span.javaClass.getDeclaredField("mBitmap")
                                declaredField.isAccessible = true
                                (declaredField.get(span) as? Bitmap)?.asImageBitmap()
                            } catch (e: Exception) {
                                null
                            }
                            ParagraphContentFactory.create(span, range, ImageParagraphStyle(bitmap))
                        }
                        is DrawableMarginSpan -> {
                            val bitmap: ImageBitmap? = try {
                                val declaredField = span.javaClass.getDeclaredField("mDrawable")
                                declaredField.isAccessible = true
                                (declaredField.get(span) as? Drawable)?.let { it.toBitmap().asImageBitmap() }
                            } catch (e: Exception) {
                                null
                            }
                            ParagraphContentFactory.create(span, range, ImageParagraphStyle(bitmap))
                        }
                        is LeadingMarginSpan.Standard -> ParagraphContentFactory.create(span, range, StandardParagraphStyle)
                        else -> throw IllegalArgumentException(span.javaClass.name + " is not supported!")
                    }
                    onParagraph(paragraph)
                }

                // An exact class match wins, otherwise the first mapper of a supertype is used
                @Suppress("UNCHECKED_CAST")
                val mapper = if (spanMappers.containsKey(span::class)) {
                    // An exact key with a null value yields no mapper, so that span type is
                    // deliberately left unstyled.
                    spanMappers[span::class] as? (SpanStyleBuilder, Any) -> Unit
                } else {
                    spanMappers.entries
                        .firstOrNull { it.value != null && it.key.isInstance(span) }
                        ?.value as? (SpanStyleBuilder, Any) -> Unit
                }
                mapper?.invoke(styleBuilder, span)
            }

            // An explicit colour wins. Otherwise the URL's own colour is used if it is specified,
            // and otherwise defaultLinkColor.
            val spanColor = if (styleBuilder.url != null && styleBuilder.color == Color.Unspecified) {
                val urlColor = styleBuilder.urlColor?.invoke(requireNotNull(styleBuilder.url))
                if (urlColor != null && urlColor != Color.Unspecified) urlColor else styleBuilder.linkColor
            } else {
                styleBuilder.color
            }
            spannableString.addStyle(
                SpanStyle(
                    color = spanColor,
                    fontSize = styleBuilder.fontSize,
                    fontWeight = styleBuilder.fontWeight,
                    fontStyle = styleBuilder.fontStyle,
                    fontSynthesis = styleBuilder.fontSynthesis,
                    fontFamily = styleBuilder.fontFamily,
                    fontFeatureSettings = styleBuilder.fontFeatureSettings,
                    letterSpacing = styleBuilder.letterSpacing,
                    baselineShift = styleBuilder.baselineShift,
                    textGeometricTransform = styleBuilder.textGeometricTransform,
                    localeList = styleBuilder.localeList,
                    background = styleBuilder.background,
                    textDecoration = styleBuilder.textDecoration,
                    shadow = styleBuilder.shadow
                ).merge(styleBuilder.style),
                range.first, range.last
            )
        }

        val spannedText: AnnotatedString = spannableString.toAnnotatedString()
        val aContent = when {
            // A list with zero or one element is copied. Larger lists are passed on as the same
            // instance.
            inlineContent.size > 1 -> inlineContent
            else -> inlineContent.toList()
        }
        val aParagraphs = when {
            paragraphs.size > 1 -> paragraphs
            else -> paragraphs.toList()
        }
        val contentText = ContentAnnotatedString(spannedText, aContent, aParagraphs, hasUrl)

        // The layout is kept across recompositions. Drawing and taps do nothing until RichText
        // reports its first layout.
        val layoutResult = remember {
            mutableStateOf<TextLayoutResult?>(null)
        }

        val onLinkClick: (String) -> Unit = { url -> onViewAction(url) }

        val textModifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 24.dp)
            .drawBehind {
                val layout = layoutResult.value ?: return@drawBehind
                // Paragraph decorations are drawn behind the text, positioned from the latest
                // layout.
                for (paragraph in contentText.paragraphContents) {
                    paragraph.draw(this, layout)
                }
            }
            .composed {
                // Keyed on contentText, so the tap detector restarts when the text changes.
                Modifier.pointerInput(contentText) {
                    detectTapGestures { offset ->
                        val layout = layoutResult.value ?: return@detectTapGestures
                        // The tap is mapped to a character offset, and the first "url" annotation
                        // there is forwarded as its String.
                        val position = layout.getOffsetForPosition(offset)
                        contentText.annotatedString
                            .getStringAnnotations("url", position, position)
                            .firstOrNull()
                            ?.let { onLinkClick(it.item) }
                    }
                }
            }

        val inlineContentMap: Map<String, InlineTextContent> = if (aContent.isEmpty()) {
            emptyMap()
        } else {
            val contentMap = LinkedHashMap<String, InlineTextContent>(aContent.size)
            for (inlineObj in aContent) {
                val id = inlineObj.id
                val span = inlineObj.span
                require(span is ImageSpan)
                // The bitmap is cached per span so it is not rebuilt on every recomposition.
                val imageBitmap = remember(span) { span.drawable.toBitmap().asImageBitmap() }
                val placeholder = Placeholder(
                    width = imageBitmap.width.sp,
                    height = imageBitmap.height.sp,
                    placeholderVerticalAlign = when (span.verticalAlignment) {
                        // Each drawable alignment is mapped to the closest placeholder alignment,
                        // and any other value falls back to TextTop.
                        DynamicDrawableSpan.ALIGN_BOTTOM -> PlaceholderVerticalAlign.TextBottom
                        DynamicDrawableSpan.ALIGN_BASELINE -> PlaceholderVerticalAlign.AboveBaseline
                        DynamicDrawableSpan.ALIGN_CENTER -> PlaceholderVerticalAlign.TextCenter
                        else -> PlaceholderVerticalAlign.TextTop
                    }
                )
                contentMap[id] = InlineTextContent(placeholder) {
                    Image(
                        bitmap = imageBitmap,
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize()
                    )
                }
            }
            when {
                contentMap.size > 1 -> contentMap
                else -> contentMap.toMap()
            }
        }

        AppText(
            spannedText,
            textModifier,
            color = AppColor.textColor,
            links = inlineContentMap,
            onTextLayout = { layoutResult.value = it }
        )
    }

    @Composable
    fun Support(onViewAction: (Any) -> Unit) {
        AppButtons.Button(
            Modifier.padding(horizontal = 16.dp)
                .fillMaxWidth(),
            stringResource(R.string.ui_menu_support),
            SecondaryOutlinedButtonStyle.INSTANCE,
            onClick = { onViewAction(Unit) }
        )
        Spacer(
            Modifier.height(16.dp)
        )

        AppText(stringResource(R.string.ui_loyaltyProgram_about_enjoy), Modifier.padding(horizontal = 16.dp),
            color = AppColor.textColor, style = regularTextStyle14,
            textAlign = TextAlign.Center)
        Spacer(Modifier.height(24.dp))
    }
}

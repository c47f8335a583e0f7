/*
 * Shows one news article as a Compose screen inside an app-bar host view, and sends user actions
 * from the screen back out as DetailsAction values. The host calls onRender with a new
 * NewsDetailViewModel, which replaces the observable viewModel state and so recomposes
 * renderContent. NewsDetailContent chooses between a retry button, the article, or nothing.
 * NewsDetails draws the optional cover, title and date, then loops over the article's content
 * blocks and hands each block to its own composable. Link taps and the retry tap all go through
 * the single contentListener, while the back path goes through chanViewAction.
 */
package app.news.ui

import android.content.Context
import app.compose.alert.AppBarComposeView
import flow.AppFlowView
import app.menu.news.NewsFunctionSwitch
import app.mvi.ChanViewAction
import app.mvi.Channel2
import display.StatusBarUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.compose.alert.ActionButton
import app.session2.DateFormatter
import app.theme.AppColor
import app.theme.ColorGradient
import app.ui.components.AppText
import app.ui.components.semiboldTextStyle14
import app.ui.components.captionTextStyle
import app.ui.components.ibmTextStyle11
import app.ui.components.montserratBoldTextStyle16
import app.ui.components.montserratBoldTextStyle20
import app.ui.components.regularTextStyle12
import app.ui.components.regularTextStyle14
import app.ui.components.defaultTextStyle
import coil3.compose.AsyncImage
import app.net.http2.VerticalSpacer
import ua.com.soltetec.client.R
import ua.com.soltetec.models.news.News
import java.text.SimpleDateFormat
import java.util.Locale

class NewsDetailView(context: Context) : AppBarComposeView(context), AppFlowView {

    /**
     * Passed to the composables as their onViewAction callback, so every DetailsAction they emit
     * ends up here; the back button uses a separate instance built with a different integer
     * argument.
     */
    private val contentListener = NavigationLambda(this, 0)
    /**
     * This is Compose state, so each assignment in onRender makes renderContent recompose with the
     * new model.
     */
    private var viewModel by mutableStateOf(NewsDetailViewModel())

    /**
     * Must be assigned before onBack runs, or Kotlin throws UninitializedPropertyAccessException;
     * onBack casts it to Channel2<DetailsAction>.
     */
    lateinit var chanViewAction: ChanViewAction<Any>

    init {
        // A new NavigationLambda is built on each back press and invoked at once with the click
        // argument.
        setBackBtnListener { NavigationLambda(this, 1)(it) }
        collapseAppBar()
    }

    @Composable
    override fun renderContent(modifier: Modifier) {
        // Runs on every composition of the content, while collapseAppBar in init runs once per
        // view instance.
        lockAppBar()
        NewsDetailContent(modifier, viewModel, contentListener)
    }

    override fun isBackEnabled(): Boolean = true
    override fun isToolbarVisible(): Boolean = true

    /**
     * Posts NewsFunctionSwitch(2) on the channel and returns true on every call.
     */
    override fun onBack(): Boolean {
        (chanViewAction as Channel2<DetailsAction>).update(NewsFunctionSwitch(2))
        return true
    }

    override fun onCreate() {
    }

    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun onDestroy() {
    }

    fun isProgressEnabled(): Boolean = true

    /**
     * The top inset equals the status bar height, so content starts below the status bar.
     */
    override fun getTopInset(context: Context): Int = StatusBarUtils.getStatusBarHeight(context)

    /**
     * The progress bar is updated before the model is swapped, so the progress indicator changes
     * before the new content recomposes.
     */
    fun onRender(viewModel: NewsDetailViewModel) {
        setupProgressBar(viewModel.progress)
        this.viewModel = viewModel
    }

    companion object {
        @Composable
        fun NewsDetailContent(
            modifier: Modifier = Modifier,
            viewModel: NewsDetailViewModel,
            onViewAction: (DetailsAction) -> Unit
        ) {
            // errorLoading takes priority: when it is set, the retry button shows even if news is
            // present. When there is no error and news is null, nothing is drawn.
            if (viewModel.errorLoading) {
                ActionButton(
                    modifier = modifier
                        .fillMaxSize()
                        .padding(24.dp),
                    remember(onViewAction) { { onViewAction(TryLoadAgainAction.INSTANCE) } }
                )
            } else if (viewModel.news != null) {
                NewsDetails(
                    modifier,
                    viewModel.news!!,
                    viewModel,
                    onViewAction
                )
            }
        }

        @Composable
        private fun NewsDetails(
            modifier: Modifier,
            news: News,
            viewModel: NewsDetailViewModel,
            onViewAction: (DetailsAction) -> Unit,
        ) {
            // The whole article, cover included, sits in one vertical scroll, so content of any
            // length scrolls as a single unit.
            Column(
                modifier = modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                val coverUrl = news.coverUrl
                // The cover is skipped entirely when coverUrl is null, so the title then starts at
                // the top.
                if (coverUrl != null) {
                    val aspectRatio = 16F / 9F
                    // The fixed 16:9 box with the card background keeps the space reserved while
                    // the image loads and when it fails to load.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(AppColor.cardBackground)
                            .aspectRatio(aspectRatio)
                        ,
                        contentAlignment = Alignment.TopStart
                    ) {
                        // Held per composition of this Box; a later successful load clears it
                        // again.
                        var showPlaceholder by remember {
                            mutableStateOf(false)
                        }
                        AsyncImage(
                            model = coverUrl,
                            contentDescription = null,
                            modifier = Modifier.matchParentSize(),
                            onError = { showPlaceholder = true },
                            onSuccess = { showPlaceholder = false }
                        )

                        // Placeholder icon over the cover area
                        if (showPlaceholder) {
                            Image(
                                painter = painterResource(id = R.drawable.ic_picture),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(48.dp)
                                    .align(Alignment.Center),
                                colorFilter = ColorFilter.tint(AppColor.iconSecondary)
                            )
                        }
                    }
                }
                Column(
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 24.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    AppText(
                        text = news.title,
                        style = montserratBoldTextStyle20,
                    )
                    VerticalSpacer(4, Modifier)
                    // A new SimpleDateFormat is created on each recomposition, using the
                    // CHAT_FORMAT pattern and a Locale built from appLanguageCode, so month and
                    // day names follow the app language.
                    AppText(
                        text = SimpleDateFormat(DateFormatter.CHAT_FORMAT.format, Locale(viewModel.appLanguageCode)).format(news.date),
                        style = captionTextStyle,
                        color = AppColor.textSecondary,
                    )
                    // Example: blocks [Header, Text, Text, Image] get spacers of 16 (no previous
                    // block), 8 (after a Header), 8 (Text after Text) and 16 (Image after Text).
                    news.content.forEachIndexed { index, content ->
                        val previous = news.content.getOrNull(index - 1)
                        // Tighter spacing after a header or between blocks of the same type
                        val spacerHeight = when {
                            previous == null -> 16.dp
                            previous is News.Content.Header -> 8.dp
                            // The comparison uses runtime classes, so two Info blocks count as the
                            // same type even when their Info.Type differs.
                            content.javaClass == previous.javaClass -> 8.dp
                            else -> 16.dp
                        }
                        Spacer(Modifier.height(spacerHeight))
                        // This when covers the six Content subtypes handled here; each branch
                        // picks the composable for one block kind.
                        when (content) {
                            is News.Content.Text -> TextContent(content, onViewAction)
                            is News.Content.Info -> InfoContent(content)
                            is News.Content.Image -> ImageContent(content)
                            is News.Content.Header -> HeaderContent(content)
                            is News.Content.Url -> UrlContent(content, onViewAction)
                            is News.Content.Note -> NoteContent(content)
                        }
                    }
                    // The bottom padding is added even when the content list is empty.
                    Spacer(Modifier.height(16.dp))
                }
            }
        }

        @Composable
        private fun HeaderContent(header: News.Content.Header) {
            // Renders the header as plain text with no HTML parsing.
            AppText(text = header.text, style = montserratBoldTextStyle16)
        }

        @Composable
        private fun TextContent(text: News.Content.Text, onViewAction: (DetailsAction) -> Unit) {
            // Rewrites right alignment to end so alignment follows the layout direction, and turns
            // ordered-list tags into unordered ones so those lists render with bullets.
            val tt = text.text
                .replace("text-align: right", "text-align: end")
                .replace("<ol>", "<ul>")
                .replace("</ol>", "</ul>")
            val linkStyles = TextLinkStyles(
                style = SpanStyle(
                    color = AppColor.linkColor
                )
            )
            // Keyed on onViewAction so fromHtml gets the same listener object across
            // recompositions.
            val listener = remember(onViewAction) {
                // Casts every tapped link to LinkAnnotation.Url and forwards its address as
                // OnLinkClick, so link opening is left to the onViewAction receiver rather than
                // the system default.
                LinkInteractionListener { link -> onViewAction(OnLinkClick((link as LinkAnnotation.Url).url)) }
            }
            // Anchors in the HTML become link annotations that use linkStyles for their colour and
            // the listener above for taps.
            val htmlString = AnnotatedString.fromHtml(
                tt,
                linkStyles = linkStyles,
                linkInteractionListener = listener
            )

            AppText(
                text = htmlString,
                modifier = Modifier.fillMaxWidth(),
                style = regularTextStyle14,
            )
        }

        @Composable
        private fun InfoContent(info: News.Content.Info) {
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(8.dp),
                backgroundColor = when (info.type) {
                    News.Content.Info.Type.Info -> AppColor.infoBackground
                    News.Content.Info.Type.Success -> ColorGradient(Color(0xFFD0F5D9), Color(0xFF294031)).resolve(AppColor.systemDark)
                    News.Content.Info.Type.Warning -> AppColor.warningBackground
                    News.Content.Info.Type.Error -> AppColor.errorBackground
                },
                elevation = 0.dp
            ) {
                Column(
                    modifier =
                    Modifier.padding(16.dp),
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.Top
                ) {
                    AppText(
                        text = info.title,
                        modifier = Modifier,
                        style = semiboldTextStyle14
                    )

                    // The body text is drawn at 70% opacity, so it looks lighter than the title.
                    AppText(
                        text = info.text,
                        modifier = Modifier
                            .alpha(0.7F),
                        style = regularTextStyle12
                    )
                }
            }
        }

        @Composable
        private fun ImageContent(image: News.Content.Image) {
            // Cards with the same 16:9 ratio as the cover keep the layout stable before images
            // arrive. No placeholder is drawn on failure, only the card background.
            val modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(16F / 9F)
            Card(
                modifier = modifier,
                shape = RoundedCornerShape(8.dp),
                backgroundColor = AppColor.cardBackground,
                elevation = 0.dp,
            ) {
                AsyncImage(model = image.imageUrl, contentDescription = null, modifier = Modifier.fillMaxSize())
            }
        }

        @OptIn(ExperimentalMaterialApi::class)
        @Composable
        private fun UrlContent(url: News.Content.Url, onViewAction: (DetailsAction) -> Unit) {
            // The whole card takes the tap and sends OnLinkClick with url.url; the text inside has
            // no tap handler of its own.
            Card(
                modifier = Modifier,
                shape = RoundedCornerShape(8.dp),
                backgroundColor = AppColor.cardBackground,
                elevation = 0.dp,
                onClick = remember(onViewAction, url) { { onViewAction(OnLinkClick(url.url)) } }
            ) {
                Row(
                    modifier = Modifier.padding(8.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    val stringWithAnnotation = buildAnnotatedString {
                        val tag = "url"
                        val start = 0
                        val end = url.text.length
                        // The "url" annotation covers the range from 0 to url.text.length; with
                        // empty text the range has length zero.
                        addStringAnnotation(
                            tag = tag,
                            annotation = url.url,
                            start = start,
                            end = end
                        )
                        withStyle(
                            style = SpanStyle(
                                fontWeight = FontWeight.W400,
                                fontSize = defaultTextStyle.fontSize,
                                textDecoration = TextDecoration.Underline,
                                color = AppColor.linkColor
                            )
                        ) {
                            append(url.text)
                        }
                    }

                    // weight(1F) gives the text all the width the arrow icon does not use, so long
                    // text wraps and the icon stays at the end.
                    AppText(
                        text = stringWithAnnotation,
                        modifier = Modifier.weight(1F),
                        style = defaultTextStyle
                    )

                    Image(
                        painter = painterResource(id = R.drawable.ic_link_arrow),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .size(24.dp),
                        colorFilter = ColorFilter.tint(AppColor.paletteBlue)
                    )
                }
            }
        }

        @Composable
        private fun NoteContent(note: News.Content.Note) {
            // Notes are prefixed with "* " in a small tertiary style, for example "* Terms apply"
            // for text "Terms apply".
            AppText(
                text = "* ${note.text}",
                style = ibmTextStyle11,
                color = AppColor.textTertiary
            )
        }
    }
}

/*
 * Draws a full-screen story viewer with a row of progress bars, a horizontal pager of story cards,
 * a close button, and loading and error states. StoriesContent owns the playback state. A 50 ms
 * loop fills the current bar and, when it is full, increments currentPageIndex. An effect keyed on
 * that index then either scrolls the pager or sends Finish once the index runs past the last
 * story. Pager moves write back into the index and reset the bar. Each page is a CardContent,
 * which measures bottom-aligned text so the image shrinks to leave room for it, and whose share
 * button hands a captured Bitmap up with its story.
 */
package stories

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material.swipeable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay
import ua.com.soltetec.client.R
import androidx.compose.foundation.layout.systemBarsPadding
import app.ui.components.AppBarButtonStyle
import app.ui.components.ButtonStyleCopy
import app.ui.components.appButton
import app.ui.components.appImageButton
import app.ui.components.AppText
import app.compose.alert.ActionButton
import app.compose.alert.LifecycleEvent
import app.constants.AppFlavor
import app.palette.BaseColors
import kotlinx.collections.immutable.ImmutableList
import app.session2.ImmutableStringArgs
import app.theme.AppColor
import app.theme.ColorGradient

/**
 * Holds no state of its own: every value that changes lives in remember slots inside the
 * composables below, so each call site keeps its own copy.
 */
class StoriesView2 {
    @Composable
    fun CardContent(
        modifier: Modifier = Modifier,
        story: StoryItem,
        hideShare: Boolean = false,
        imageSize: IntSize = IntSize.Zero,
        textSize: IntSize = IntSize.Zero,
        onBitmap: ((Bitmap) -> Unit)? = null,
    ) {
        // Updated after every layout pass with the Column's pixel size, and handed to
        // SnapshotCapture, so the capture can read the size the card had on screen when the button
        // is clicked.
        val parentSize = remember { mutableStateOf(IntSize.Zero) }
        // The imageSize and textSize parameters only seed these states on first composition,
        // because remember has no key; later argument changes are ignored, and from here on the
        // names refer to the states, not the parameters.
        val imageSize = remember { mutableStateOf(imageSize) }
        val textSize = remember { mutableStateOf(textSize) }
        val density = LocalDensity.current
        val context = LocalContext.current
        val view = LocalView.current

        Column(
            modifier = modifier.onGloballyPositioned {
                parentSize.value = it.size
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            val alignment = story.textAlignment
            // The weighted Box takes all the height left after the share button or logo, and the
            // size it records in imageSize is the combined budget for image plus text.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .onGloballyPositioned {
                        imageSize.value = it.size
                    }
            ) {
                // Only bottom-aligned text is measured ahead of time; for top-aligned text
                // textSize keeps its seed value (zero by default), so the image cap is then the
                // whole Box height.
                if (story.hasText() && alignment == StoryAlignment.Bottom) {
                    // Measures the text block without placing it, so the image can leave room for it
                    SubcomposeLayout { constraints ->
                        val placeable = subcompose(Unit) { TextContent(story) }.first().measure(constraints)
                        // The width and height are stored in pixels; the placeable is never
                        // placed, and layout(0, 0) makes this measuring node take no space and
                        // draw nothing.
                        textSize.value = IntSize(placeable.width, placeable.height)
                        layout(0, 0) {}
                    }
                }
                Column(
                    modifier = Modifier.align(Alignment.Center),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    if (story.hasText() && alignment == StoryAlignment.Top) {
                        TextContent(story)
                    }
                    val painter = painterResource(id = story.image)
                    // The cap is the Box height minus the text height, both converted to dp; e.g.
                    // a 600 dp Box with 150 dp of text leaves 450 dp for the image. A zero or
                    // negative result, such as before the first layout when both sizes are zero,
                    // becomes null, and the image is left uncapped.
                    val maxHeight = (with(density) { imageSize.value.height.toDp() } -
                        with(density) { textSize.value.height.toDp() }).takeIf { it > 0.dp }
                    // With matchHeightConstraintsFirst the height limit is tried first and the
                    // width is derived from the drawable's intrinsic ratio; e.g. an 800x1200
                    // drawable under a 450 dp cap is laid out 300 dp wide and 450 dp tall.
                    Image(
                        painter = painter,
                        contentDescription = null,
                        modifier = Modifier
                            .sizeIn(
                                maxHeight = maxHeight ?: Dp.Unspecified
                            )
                            .aspectRatio(
                                painter.intrinsicSize.width / painter.intrinsicSize.height,
                                matchHeightConstraintsFirst = true
                            )
                    )
                    if (story.hasText() && alignment == StoryAlignment.Bottom) {
                        TextContent(story)
                    }
                }
            }
            // The share button appears only when the story allows sharing and hideShare is false.
            // When hideShare is true, a logo takes its place, but only for the ON_TAXI flavor.
            // When sharing is not allowed and hideShare is false, nothing is drawn under the
            // image.
            if (story.canShare && !hideShare) {
                Spacer(Modifier.height(32.dp))
                // The card is drawn again off-screen in LocalView, the view hosting this
                // composition, at this card's size and without the button, for the picture.
                ShareButton(onClick = SnapshotCapture(context, view, onBitmap, parentSize, story, this, density, textSize))
            } else if (hideShare) {
                when (AppFlavor.current) {
                    AppFlavor.ON_TAXI -> {
                        Spacer(Modifier.height(32.dp))
                        Image(
                            painter = painterResource(id = R.drawable.logo_soltetec),
                            contentDescription = null,
                            modifier = Modifier.size(200.dp, 58.dp)
                        )
                    }

                    else -> {}
                }
            }
        }
    }

    @Composable
    fun ShareButton(
        modifier: Modifier = Modifier,
        onClick: () -> Unit
    ) {
        // Each colour reaches ButtonStyleCopy as the packed bits of Color.value, reinterpreted by
        // toLong(); the content lambda passes both the button's scope and its argument on to
        // ShareButtonContent.
        appButton(
            modifier = modifier,
            style = ButtonStyleCopy(
                1f,
                0f,
                Color.White.value.toLong(),
                Color.White.copy(alpha = 0.2f).value.toLong(),
                Color(0xFF26292B).value.toLong(),
                Color(0xFF26292B).copy(alpha = 0.2f).value.toLong(),
                Color(0xFF26292B).copy(alpha = 0.2f).value.toLong(),
                2,
            ),
            onClick = onClick,
            shape = RoundedCornerShape(30.dp),
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 4.dp),
            content = { ShareButtonContent(this, it) },
        )
    }

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun StoriesContent(
        modifier: Modifier = Modifier,
        viewModel: StoriesViewModel,
        viewState: LifecycleEvent,
        onViewAction: (PageEvent) -> Unit,
        onCaptureBitmap: (Bitmap, StoryItem) -> Unit
    ) {
        // onlyDarkTheme always picks the dark end of the gradient. Otherwise the app theme
        // decides.
        val backgroundColor = when (viewModel.onlyDarkTheme) {
            // Both branches build the same two-colour gradient; only the flag handed to resolve
            // differs.
            true -> ColorGradient(
                Color(0xFFF0F6FA),
                Color(0xFF17181A)
            ).resolve(true)

            false -> ColorGradient(
                Color(0xFFF0F6FA),
                Color(0xFF17181A)
            ).resolve(AppColor.systemDark)
        }

        // The background is applied before systemBarsPadding, so the colour fills the whole screen
        // under the system bars, while the content stays inside them.
        Column(
            modifier = modifier
                .background(backgroundColor)
                .fillMaxSize()
                .systemBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val parentSize = remember {
                mutableStateOf(IntSize.Zero)
            }

            // The count is read through a lambda, so the pager follows viewModel.stories as its
            // size changes.
            val pagerState = rememberPagerState(pageCount = { viewModel.stories.size })
            val swipeableState = rememberSwipeableState(0)
            // Anchor positions are in pixels: rest at offset 0 (state 0) and dismissed at 250 px
            // (state 1), driven by a vertical drag on the content Box.
            val anchors = mapOf(0f to 0, 250f to 1)
            // This is the single record of which story is playing. Taps and the timer write it,
            // and it may go one past the last index, which is how the end of the stories is
            // reported.
            val currentPageIndex = remember { mutableIntStateOf(0) }
            val isPlaying = remember { mutableStateOf(true) }
            val progress = remember { mutableFloatStateOf(0f) }
            val isUserScroll = remember { mutableStateOf(false) }

            // Whenever the pager settles on a new page, by swipe or by animation, the index
            // follows it and the bar restarts from zero.
            LaunchedEffect(pagerState.currentPage) {
                currentPageIndex.intValue = pagerState.currentPage
                progress.floatValue = 0f
            }

            // E.g. with 4 stories, an index of 4 sends Finish instead of scrolling. An empty list
            // never triggers Finish here. An index still within range that differs from the
            // pager's page animates the pager to it.
            LaunchedEffect(currentPageIndex.intValue) {
                if (viewModel.stories.isNotEmpty() && currentPageIndex.intValue >= viewModel.stories.size) {
                    onViewAction(Finish.instance)
                } else if (pagerState.currentPage != currentPageIndex.intValue) {
                    pagerState.animateScrollToPage(currentPageIndex.intValue)
                }
            }

            // Progress added on every 50 ms tick
            val step = 1f / (viewModel.pageShowingMS / 50L)
            // One tick adds storyDuration / 50 of the bar, using integer division on the duration.
            // For example, 5000 ms gives 100 ticks, so step is 0.01. The effect restarts when
            // playback is paused or resumed, or when viewState or the loading state changes. Pausing
            // keeps the current progress, so playback resumes from where it stopped.
            LaunchedEffect(isPlaying.value, viewState, viewModel.loading, viewModel.errorLoading) {
                // Setting isPlaying to false changes a key, so this loop is cancelled and not
                // restarted; setting it back to true starts a fresh loop that continues from the
                // stored progress.
                while (isPlaying.value) {
                    // The delay comes first, so the first increment lands 50 ms after the loop
                    // starts, not at once.
                    delay(50L)
                    // No story is on screen while loading or on the error screen, so nothing advances.
                    if (viewModel.loading || viewModel.errorLoading) continue
                    val next = progress.floatValue + step
                    // Any overshoot is dropped rather than carried into the next story; e.g. with
                    // step 0.03, a progress of 0.99 gives 1.02, which resets to 0 and advances the
                    // index.
                    if (next >= 1f) {
                        progress.floatValue = 0f
                        currentPageIndex.intValue++
                    } else {
                        progress.floatValue = next
                    }
                }
            }

            // Runs on every change of the drag offset and sends Finish once the drag reaches the
            // lower anchor.
            LaunchedEffect(swipeableState.offset.value) {
                if (swipeableState.offset.value >= 250f) {
                    onViewAction(Finish.instance)
                }
            }

            val scrollStartPage = remember { mutableIntStateOf(0) }
            // Playback pauses while any pager scroll is in progress and resumes when the scroll
            // ends. The animateScrollToPage call above also counts as a scroll, so automatic
            // advances briefly pause and restart the timer too.
            LaunchedEffect(pagerState.isScrollInProgress) {
                if (pagerState.isScrollInProgress) {
                    scrollStartPage.intValue = pagerState.currentPage
                    isUserScroll.value = true
                    isPlaying.value = false
                } else if (isUserScroll.value) {
                    isUserScroll.value = false
                    isPlaying.value = true
                }
            }

            Row(
                modifier = Modifier.padding(
                    horizontal = 16.dp,
                    vertical = 8.dp
                ),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.Top
            ) {
                // One bar per story: bars before the current index are full, the current bar shows
                // progress, and later bars are empty. E.g. at index 2 of 4 the bars read 1, 1,
                // progress, 0; once the index passes the end, every bar is full.
                for (i in 0 until viewModel.stories.size) {
                    val state = when {
                        i == currentPageIndex.intValue -> progress.floatValue
                        i < currentPageIndex.intValue -> 1f
                        else -> 0f
                    }
                    // Dark-only mode resolves the content colour for the dark theme; otherwise the
                    // theme's onBackground is used. The track is the same colour at 40% alpha.
                    val color = when (viewModel.onlyDarkTheme) {
                        true -> BaseColors.content().resolve(true)
                        false -> AppColor.onBackground
                    }
                    val trackColor = when (viewModel.onlyDarkTheme) {
                        true -> BaseColors.content().resolve(true)
                            .copy(alpha = 0.4f)

                        false -> AppColor.onBackground
                            .copy(alpha = 0.4f)
                    }

                    LinearProgressIndicator(
                        progress = state,
                        modifier = Modifier.weight(1f),
                        color = color,
                        backgroundColor = trackColor
                    )
                }
            }
            // The gestures sit on the Box that wraps the pager, so a tap, press or vertical drag
            // anywhere on the content is handled here, and the recorded width decides which half
            // of the screen was tapped.
            Box(
                modifier = Modifier
                    .onGloballyPositioned {
                        parentSize.value = it.size
                    }
                    .swipeable(
                        state = swipeableState,
                        anchors = anchors,
                        orientation = Orientation.Vertical
                    )
                    .pointerInput(Unit) {
                        // A press pauses playback until the finger lifts or the gesture is
                        // cancelled. A tap in the left half (e.g. x below 540 px on a 1080 px wide
                        // Box) goes back one story, stopping at 0. A tap in the right half always
                        // increments, and stepping past the last story lets the index effect send
                        // Finish.
                        detectTapGestures(
                            onPress = {
                                isPlaying.value = false
                                tryAwaitRelease()
                                isPlaying.value = true
                            },
                            onTap = { offset ->
                                if (offset.x < parentSize.value.width / 2) {
                                    if (currentPageIndex.intValue > 0) {
                                        currentPageIndex.intValue--
                                    }
                                } else {
                                    currentPageIndex.intValue++
                                }
                            }
                        )
                    }
            ) {
                // Loading takes priority over the error state, and the pager is only shown when
                // neither is set.
                when {
                    viewModel.loading -> {
                        StoriesLoadingInProgress()
                    }

                    viewModel.errorLoading -> {
                        StoriesLoadingError(onViewAction)
                    }

                    else -> {
                        StoriesPages(
                            state = pagerState,
                            pages = viewModel.stories,
                            onCaptureBitmap = onCaptureBitmap
                        )
                    }
                }
                // Declared after the content inside the same Box, so the close button draws on top
                // of the pages and the loading or error view.
                val closeButtonStyle = ButtonStyleCopy(
                    1f,
                    AppBarButtonStyle.INSTANCE.borderWidth(),
                    Color(0x33000000).value.toLong(),
                    Color(0x33000000).value.toLong(),
                    Color(0xFFFFFFFF).value.toLong(),
                    Color(0x66FFFFFF).value.toLong(),
                    Color(0x33FFFFFF).value.toLong(),
                    0,
                )
                // Sits in the top-end corner with 8 dp inset and ends the viewer directly by
                // sending Finish.
                appImageButton(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(8.dp)
                        .size(32.dp),
                    iconRes = R.drawable.ic_cancel,
                    style = closeButtonStyle,
                    shape = CircleShape,
                    onClick = { onViewAction(Finish.instance) },
                )
            }
        }
    }

    @Composable
    fun StoriesLoadingError(onAction: (PageEvent) -> Unit) {
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            // The width cap is applied before the padding, so the 32 dp padding lies inside the
            // 350 dp limit and leaves at most 286 dp for the button; its click asks for the
            // stories to load again.
            ActionButton(
                Modifier
                    .align(Alignment.Center)
                    .widthIn(max = 350.dp)
                    .padding(32.dp),
                { onAction(LoadAgain.instance) }
            )
        }
    }

    @Composable
    fun StoriesLoadingInProgress() {
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            // Shown centred over the full area while viewModel.loading is true.
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center),
                color = AppColor.primary
            )
        }
    }

    @Composable
    fun StoriesPages(
        state: PagerState,
        pages: ImmutableList<StoryItem>,
        onCaptureBitmap: (Bitmap, StoryItem) -> Unit
    ) {
        // The snap distance from StoriesView limits how many pages one fling can cross.
        HorizontalPager(
            state = state,
            flingBehavior = PagerDefaults.flingBehavior(
                state = state,
                pagerSnapDistance = StoriesView.pagerSnapDistance
            )
        ) { page ->
            val story = pages[page]
            // Uses CardContent's defaults, so the share button shows whenever the story allows it,
            // and any captured bitmap is passed up paired with the story of this page.
            CardContent(
                story = story,
                onBitmap = { bitmap -> onCaptureBitmap(bitmap, story) }
            )
        }
    }

    @Composable
    fun TextContent(
        story: StoryItem
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A title or description without content becomes null and is not drawn, so a story may
            // show the title only, the description only, or neither.
            val title: ImmutableStringArgs? = story.title.takeIf { it.hasContent() }
            val text: ImmutableStringArgs? = story.description.takeIf { it.hasContent() }
            val alignment = story.textAlignment
            when (alignment) {
                // The 32 dp gap always falls between text and image: above the text when it sits
                // below the image, and below it when it sits on top.
                StoryAlignment.Bottom -> {
                    Spacer(Modifier.height(32.dp))
                }

                else -> {}
            }
            // The title is set in 24 sp bold with 29 sp line height, centred and capped at 320 dp
            // wide; font padding is turned off so the line height alone sets the spacing.
            if (title != null) {
                AppText(
                    title.resolveComposable(),
                    Modifier.widthIn(
                        max = 320.dp
                    ),
                    story.textColor,
                    TextStyle(
                        fontSize = 24.sp,
                        fontFamily = Font(R.font.montserrat_bold, FontWeight.W800).toFontFamily(),
                        letterSpacing = 0.em,
                        lineHeight = 29.sp,
                        platformStyle = PlatformTextStyle(includeFontPadding = false),
                        lineHeightStyle = LineHeightStyle(
                            alignment = LineHeightStyle.Alignment.Center,
                            trim = LineHeightStyle.Trim.None
                        ),
                    ),
                    TextAlign.Center,
                )
            }
            // The 12 dp gap is added only when both title and description are present.
            if (title != null && text != null) {
                Spacer(Modifier.height(12.dp))
            }
            // The description uses the same width cap and centring as the title, at 18 sp regular
            // weight with a 24 sp line height.
            if (text != null) {
                AppText(
                    text.resolveComposable(),
                    Modifier.widthIn(
                        max = 320.dp
                    ),
                    story.textColor,
                    TextStyle(
                        fontSize = 18.sp,
                        fontFamily = Font(R.font.ibmplexsans_text, FontWeight.W400).toFontFamily(),
                        letterSpacing = 0.em,
                        lineHeight = 24.sp,
                        platformStyle = PlatformTextStyle(includeFontPadding = false),
                        lineHeightStyle = LineHeightStyle(
                            alignment = LineHeightStyle.Alignment.Center,
                            trim = LineHeightStyle.Trim.None
                        ),
                    ),
                    TextAlign.Center,
                )
            }
            when (alignment) {
                StoryAlignment.Top -> {
                    Spacer(Modifier.height(32.dp))
                }

                else -> {}
            }
        }
    }
}

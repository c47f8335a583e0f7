/*
 * Renders the news screen in Compose from a NewsViewModel and turns user gestures into NewsAction
 * values that go to the caller's onViewAction callback. NewsContent chooses between an empty-state
 * placeholder and the scrolling list, based on the model's news list. The list sends OnRefresh
 * when the user pulls to refresh, LoadNextPage through LoadMoreEffect, and OpenNewsDetail when a
 * card is tapped. The view model supplies the refresh flag and the language code shown with each
 * item.
 */
package app.menu.news

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import paging.LoadMoreEffect
import app.theme.AppColor
import app.ui.components.AppText
import app.ui.components.regularTextStyle14
import app.ui.components.semiboldTextStyle16
import ua.com.soltetec.client.R
import ua.com.soltetec.models.news.News

class NewsView {

    companion object {

        @Composable
        fun NewsContent(modifier: Modifier = Modifier, viewModel: NewsViewModel, onViewAction: ((NewsAction) -> Unit)) {
            // While news is null nothing is composed, so the empty message appears only for a list
            // that exists but has no items.
            viewModel.news?.let { news ->
                if (news.isEmpty())
                    EmptyNewsContent(modifier)
                else
                    ListOfNewsContent(modifier, viewModel, news, onViewAction)
            }
        }

        @Composable
        fun EmptyNewsContent(modifier: Modifier = Modifier) {
            Box(modifier = modifier.fillMaxSize()) {
                Column(modifier = Modifier
                        .align(Alignment.Center)
                        .fillMaxWidth()
                        .padding(32.dp),
                       verticalArrangement = Arrangement.Top,
                       horizontalAlignment = Alignment.CenterHorizontally) {
                    Image(painter = painterResource(id = R.drawable.ic_news_big), contentDescription = null,
                          modifier = Modifier.size(128.dp),
                          colorFilter = ColorFilter.tint(AppColor.surfaceColor))
                    Spacer(modifier = Modifier.height(56.dp))

                    // Title
                    AppText(text = stringResource(R.string.ui_menu_news_emptyHeader),
                            style = semiboldTextStyle16,
                            textAlign = TextAlign.Center)

                    Spacer(modifier = Modifier.height(8.dp))

                    // Description
                    AppText(text = stringResource(R.string.ui_menu_news_emptyDescription),
                            style = regularTextStyle14,
                            textAlign = TextAlign.Center,
                            color = AppColor.secondaryTextColor)
                }
            }
        }

        @OptIn(ExperimentalMaterialApi::class)
        @Composable
        fun ListOfNewsContent(modifier: Modifier = Modifier, viewModel: NewsViewModel, list: List<News>, onViewAction: ((NewsAction) -> Unit)) {
            // The indicator is composed after the list in the same Box, so it is drawn on top of
            // the list's upper edge.
            Box(modifier = Modifier) {
                // First item of the last shown list
                var firstNews by remember { mutableStateOf<News?>(null) }
                // News list
                val lazyListState = rememberLazyListState()
                // Pull to refresh
                val pullRefreshState = rememberPullRefreshState(viewModel.pullRefreshProgress, { onViewAction(OnRefresh.INSTANCE) })
                // Scroll to top
                LaunchedEffect(list) {
                    // Each time a different list instance arrives, its head is compared with the
                    // head remembered from the previous list. For example, a refresh that brings a
                    // newer story to the top makes the list animate back to item 0.
                    val first = list.firstOrNull()
                    // The null check skips scrolling for the first list shown. Appending a page
                    // keeps the same head, so it does not scroll either.
                    if (firstNews != null && first != firstNews) {
                        lazyListState.animateScrollToItem(0)
                    }
                    // The head is stored after the comparison so the next list is compared with
                    // this one.
                    firstNews = first
                }

                // Pagination
                LoadMoreEffect(lazyListState, { onViewAction(LoadNextPage.INSTANCE) })

                // The caller's modifier is applied here. pullRefresh attaches the drag gesture to
                // the scrolling list, so dragging down from the top fires OnRefresh through
                // pullRefreshState.
                LazyColumn(modifier = modifier
                        .fillMaxSize()
                        .pullRefresh(pullRefreshState),
                           state = lazyListState,
                           contentPadding = PaddingValues(16.dp),
                           verticalArrangement = Arrangement.spacedBy(16.dp)) {

                    // Keying by id lets Compose keep each item's state and scroll position when
                    // items are added before or after it. Ids must be unique within the list, or
                    // LazyColumn throws.
                    itemsIndexed(list, key = { _, item -> item.id }) { _, news ->
                        // News item
                        NewsItemContent(modifier = Modifier, news, viewModel.appLanguageCode, onViewAction)
                    }
                }

                // Reads the same pullRefreshProgress flag that was passed to
                // rememberPullRefreshState, so the spinner and the gesture state stay in step.
                PullRefreshIndicator(viewModel.pullRefreshProgress, pullRefreshState, Modifier.align(Alignment.TopCenter), contentColor = AppColor.accentColor)
            }
        }

        @OptIn(ExperimentalMaterialApi::class)
        @Composable
        fun NewsItemContent(modifier: Modifier = Modifier, news: News, localeTag: String, onViewAction: ((NewsAction) -> Unit)) {
            // The whole card is clickable and reports the tapped item wrapped in OpenNewsDetail.
            Card(onClick = { onViewAction(OpenNewsDetail(news)) },
                 modifier = modifier,
                 shape = RoundedCornerShape(16.dp),
                 backgroundColor = AppColor.surfaceColor,
                 elevation = 0.dp) {
                // Uses the fully qualified name because the unqualified name would resolve to this
                // companion method itself. The app language code is passed on as localeTag.
                app.menu.news.NewsItemContent(news, localeTag)
            }
        }
    }

}

/*
 * Shows one news image as a composable function object. An AsyncImage loads the content's URL to
 * fill the Box, and a flag set from the painter's state decides whether a tinted picture
 * placeholder is drawn centered over it.
 */
package app.news.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImagePainter
import app.theme.AppColor
import coil3.compose.AsyncImage
import ua.com.soltetec.client.R
import ua.com.soltetec.models.news.News

internal class ImageContentLambda(
    private val image: News.Content.Image
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Box(contentAlignment = Alignment.TopStart) {
            // The flag is remembered so it survives recomposition. It is true for every painter
            // state except Success, which includes loading, so the placeholder also shows while
            // the image loads.
            val isError = remember { mutableStateOf(false) }
            AsyncImage(
                model = image.imageUrl,
                contentDescription = null,
                modifier = Modifier.matchParentSize(),
                onState = {
                    isError.value = it !is AsyncImagePainter.State.Success
                }
            )

            if (isError.value) {
                // This is a fixed 48 dp icon aligned to the Box center, independent of the image
                // size.
                Image(
                    painterResource(R.drawable.ic_picture),
                    null,
                    Modifier.size(48.dp).align(Alignment.Center),
                    colorFilter = ColorFilter.tint(AppColor.placeholderIconColor)
                )
            }
        }
    }
}

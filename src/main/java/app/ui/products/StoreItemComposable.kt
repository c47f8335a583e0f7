/*
 * Draws one loyalty store product as a row: a rounded 120dp thumbnail, then a column with the
 * title and the price beside a coin icon. Coil loads the thumbnail asynchronously. A remembered
 * flag, raised only by a successful load, switches the image from the tinted star look to a
 * cropped photo. The flag survives recomposition of this row but starts false in a new
 * composition.
 */
package app.ui.products

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.platform.LocalContext
import coil3.request.ImageRequest
import coil3.request.crossfade
import coil3.compose.AsyncImage
import app.net.http2.VerticalSpacer
import app.session2.NumberFormats
import app.theme.AppColor
import app.ui.components.AppText
import app.ui.components.montserratSemiboldTextStyle26
import ua.com.soltetec.client.R
import ua.com.soltetec.models.loyalty.LoyaltyProduct

@Composable
fun StoreItemComposable(product: LoyaltyProduct) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(4.dp),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        // Set to true only in onSuccess and never reset here. While it is false, the star painter
        // is drawn with ContentScale.None, so it keeps its own size inside the 120dp box, and is
        // tinted with textHint.
        var loading by remember { mutableStateOf(false) }
        // Пока изображение не загружено, показывается тонированная звезда без обрезки
        AsyncImage(
            ImageRequest.Builder(LocalContext.current).apply {
                // Thumbnail is the request data. Null data makes Coil show the fallback painter,
                // and a failed load shows the error painter; both are the same star.
                data(product.thumbnail)
                // The placeholder fades into the loaded image over 250 ms.
                crossfade(250)
            }.build(),
            modifier = Modifier
                .size(120.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(AppColor.surfaceVariant),
            placeholder = painterResource(R.drawable.ic_store_star_56dp),
            error = painterResource(R.drawable.ic_store_star_56dp),
            fallback = painterResource(R.drawable.ic_store_star_56dp),
            onSuccess = { loading = true },
            contentDescription = null,
            contentScale = if (loading) ContentScale.Crop else ContentScale.None,
            colorFilter = if (loading) null else ColorFilter.tint(AppColor.textHint)
        )
        // A 16dp gap separates the thumbnail from the text column.
        Spacer(modifier = Modifier.width(16.dp))
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Long titles are cut to at most two lines.
            AppText(text = product.title, maxLines = 2)
            VerticalSpacer(16.dp, Modifier)
            Row(
                modifier = Modifier.padding(horizontal = 1.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_coin),
                    modifier = Modifier.size(28.dp),
                    contentDescription = null
                )
                Spacer(modifier = Modifier.width(2.dp))
                // The price is widened to Double for NumberFormats.formatTrimmed and drawn on one
                // line in the 26 style, next to the 28dp coin.
                AppText(
                    text = NumberFormats.formatTrimmed(product.price.toDouble()),
                    style = montserratSemiboldTextStyle26,
                    maxLines = 1
                )
            }
            // A 2dp spacer closes the column below the price row.
            Spacer(modifier = Modifier.height(2.dp))
        }
    }
}

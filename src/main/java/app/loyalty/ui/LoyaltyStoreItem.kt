/*
 * Draws one loyalty store tile as a column: a 120dp rounded thumbnail loaded with Coil, the title,
 * and a price row. The placeholder icon is chosen by price and also serves as the error and
 * fallback image. An isLoaded flag, set by the image request callbacks, switches the thumbnail
 * between a tinted, unscaled icon and a cropped picture. The coin and the price text appear only
 * when the price is above zero.
 */
package app.loyalty.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import coil3.compose.AsyncImage
import coil3.compose.AsyncImagePainter
import coil3.request.ImageRequest
import coil3.request.crossfade
import app.net.http2.VerticalSpacer
import app.session2.NumberFormats
import app.theme.AppColor
import app.ui.components.AppText
import app.ui.components.regularTextStyle12
import app.ui.components.semiboldTextStyle14

import ua.com.soltetec.client.R
import ua.com.soltetec.models.loyalty.LoyaltyProduct

/**
 * Wraps a single product; Content must be called from a composable context.
 */
internal class LoyaltyStoreItem(private val product: LoyaltyProduct) {

    @Composable
    internal fun Content() {

        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Example: price 0 gives the shop icon, no coin and an empty price text, while any
            // positive price gives the star icon.
            val placeholder =
                if (product.price > 0) R.drawable.ic_store_star_56dp else R.drawable.ic_poi_shop_56dp

            // Until the thumbnail has loaded, the placeholder icon is shown unscaled and tinted.
            val isLoaded = remember { mutableStateOf(false) }

            // Only a Success state sets isLoaded; loading or failing turns it back to false.
            AsyncImage(
                modifier = Modifier
                    .size(120.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .background(color = AppColor.bg030),
                model = ImageRequest.Builder(LocalContext.current)
                    .apply {
                        // A null thumbnail shows the fallback and a failed load shows the error
                        // painter, and both are the same placeholder.
                        data(product.thumbnail)
                        // Crossfade of 10 * 25 = 250 ms between the placeholder and the loaded
                        // image.
                        crossfade(10 * 25)
                    }.build(),
                placeholder = painterResource(placeholder),
                error = painterResource(placeholder),
                fallback = painterResource(placeholder),
                contentScale = if (isLoaded.value) ContentScale.Crop else ContentScale.None,
                colorFilter = if (isLoaded.value) null else ColorFilter.tint(color = AppColor.content080),
                onLoading = { isLoaded.value = false },
                onSuccess = { isLoaded.value = true },
                onError = { isLoaded.value = false },
                contentDescription = null
            )

            // Gap between the thumbnail and the title.
            VerticalSpacer(h = 8, modifier = Modifier)

            // The title is inset by 1dp and cut with an ellipsis after two lines.
            AppText(
                modifier = Modifier.padding(horizontal = 1.dp),
                text = product.title,
                style = regularTextStyle12,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,

                )

            Spacer(modifier = Modifier.height(height = 4.dp))

            // The price row uses the same 1dp inset, so it lines up with the title.
            Row(
                modifier = Modifier.padding(horizontal = 1.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {

                if (product.price > 0.0f) {
                    Image(
                        modifier = Modifier.size(size = 16.dp),
                        painter = painterResource(R.drawable.ic_coin),
                        contentDescription = null
                    )
                }

                // Added even when no coin is drawn, so free items still start with a 2dp gap.
                Spacer(modifier = Modifier.width(width = 2.dp))


                // formatTrimmed may return null, which shows as empty text. A zero or negative
                // price also gives empty text rather than a formatted 0.
                AppText(
                    text = if (product.price > 0.0f) NumberFormats.formatTrimmed(product.price.toDouble()) ?: "" else "",
                    style = semiboldTextStyle14,
                    maxLines = 1,
                )
            }

            // Trailing 2dp gap below the price row.
            Spacer(modifier = Modifier.height(height = 2.dp))

        }
    }

}

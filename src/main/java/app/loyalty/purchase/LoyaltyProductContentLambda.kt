/*
 * Draws a loyalty product's detail screen as composable content for a BoxWithConstraintsScope,
 * whose maximum width and height size the header image. A scrollable box stacks several layers:
 * the image, a price card hanging over the image's bottom edge, the title, description and
 * certificate details, and a progress bar while loading. Below that box, an action row appears for
 * products not opened from history. The back button is emitted after the column, so it is drawn
 * over it. The card's measured height is kept in state and feeds both the card's own offset and
 * the text column's top padding.
 */
package app.loyalty.purchase

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade

import app.ui.components.AppText
import components.BarButton
import components.BarButtonDefaults
import components.bodyTextStyle
import app.ui.components.captionTextStyle
import components.titleTextStyle

import theme.Theme

import ua.com.soltetec.client.R
import ua.com.soltetec.models.loyalty.LoyaltyProduct

import app.net.http2.VerticalSpacer

/**
 * A class that implements a composable function type, so an instance can be passed wherever
 * BoxWithConstraints content is expected. The back button calls onSelect with null, and the action
 * row receives the same callback. All displayed data comes from productState.
 */
class LoyaltyProductContentLambda(val onSelect: (LoyaltyProduct?) -> Unit, val productState: ProductViewModel) : @Composable (BoxWithConstraintsScope) -> Unit {

    @Composable
    override fun invoke(scope: BoxWithConstraintsScope) {

        // Read into locals, so the lambdas below capture plain values for this composition.
        val onSelect = onSelect
        val productState = productState

        Column {

            // weight(1f) gives this scrolling area all the height left over by the action row,
            // which keeps the row pinned at the bottom. Box children overlap, so every layer below
            // is placed by offset or padding rather than stacked.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
            ) {

                // the image is as high as it is wide, but no higher than two thirds of the available height
                val imageHeight = if (scope.maxWidth > scope.maxHeight * 2 / 3) scope.maxHeight * 2 / 3 else scope.maxWidth

                var cropImage by remember { mutableStateOf(false) }

                // For example, in a 400dp by 480dp scope, two thirds of the height is 320dp. Since
                // 400 is greater than 320, the image is 320dp high.
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(productState.product.image)
                        .crossfade(250)
                        .build(),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(imageHeight)
                        .background(Theme.colors.background),
                    placeholder = painterResource(R.drawable.ic_store_star_120dp),
                    error = painterResource(R.drawable.ic_store_star_120dp),
                    fallback = painterResource(R.drawable.ic_store_star_120dp),
                    contentScale = if (cropImage) ContentScale.Crop else ContentScale.None,
                    colorFilter = if (! cropImage) ColorFilter.tint(Theme.colors.elements) else null,
                    // a loaded image fills the area untinted, the placeholder stays tinted and unscaled
                    onSuccess = { cropImage = true },
                )


                // The card's measured size is zero on the first frame, so the card and column
                // start half a card too low. They settle once onGloballyPositioned stores the real
                // size and triggers recomposition.
                var tooltipSize by remember { mutableStateOf(IntSize.Zero) }
                val density = LocalDensity.current

                // The card is shown only for a positive price; otherwise the column's padding
                // still works, because tooltipSize stays zero.
                if (productState.product.price > 0f)
                    Card(
                        modifier = Modifier
                            // the card hangs half over the bottom edge of the image
                            .offset {
                                with(density) {
                                    // At density 2 with a 320dp image and a 48px card, y is 640 -
                                    // 24 = 616px, so the card's middle lines up with the image's
                                    // bottom edge.
                                    IntOffset(16.dp.roundToPx(), imageHeight.roundToPx() - tooltipSize.height / 2)
                                }
                            }
                            .onGloballyPositioned { tooltipSize = it.size }
                        ,
                        shape = RoundedCornerShape(16.dp),
                        backgroundColor = Theme.colors.inputs,
                        border = BorderStroke(1.dp, Theme.colors.divider),
                    ) {

                        Row(
                            modifier = Modifier
                                .padding(horizontal = 6.dp, vertical = 4.dp),
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {

                            Text(
                                modifier = Modifier.wrapContentSize(),
                                text = when {
                                    // With no bonuses, the price is shown rounded to whole units
                                    // with grouping, and commas become spaces. For example, 1234.6
                                    // gives 1,235, then 1 235, followed by the currency sign.
                                    productState.product.bonuses == 0 -> "%,.0f ${Formats.hryvnsSign}".format(productState.product.price).replace(',', ' ')
                                    else -> {
                                        // Otherwise the bonus count is shown in the same grouped
                                        // style, so 12500 becomes 12 500.
                                        String.format("%,d", productState.product.bonuses).replace(',', ' ')
                                    }
                                },
                                style = Theme.typography.cardTitle,
                                maxLines = 2,
                            )

                            // The bonus check comes first, so a product with bonuses never shows
                            // its certificate caption here.
                            when {

                                productState.product.bonuses > 0 -> {
                                    LoyaltyProgramProductView.bonusBalanceWithRatingView(productState.product.bonuses, productState.product.rating)
                                }

                                // A missing certificate counts as false and falls through to
                                // nothing.
                                productState.product.certificate?.isProduct ?: false -> {
                                    AppText(
                                        text = productState.product.certificate?.description ?: "",
                                        style = captionTextStyle,
                                    )
                                }

                                else -> Unit

                            }

                        }

                    }


                // leaves room for the image and the lower half of the price card
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            top = with(LocalDensity.current) { (tooltipSize.height / 2).toDp() } + (24.dp + imageHeight),
                            bottom = 24.dp,
                        )
                        .padding(horizontal = 16.dp)

                ) {

                    // The enclosing column's top padding is the image height plus half the card
                    // plus 24dp. With a 320dp image and a 40dp card, that comes to 364dp.
                    AppText(
                        text = productState.product.title,
                        style = titleTextStyle,
                    )

                    // The spacer sits inside the check, so an empty description leaves no extra
                    // gap before the type-specific content.
                    if (productState.product.description.isNotEmpty()) {
                        VerticalSpacer(12, Modifier)
                        AppText(
                            text = productState.product.description,
                            style = bodyTextStyle,
                        )
                    }

                    Spacer(Modifier.height(12.dp))

                    // Only the Certificate type adds content here, and only when a certificate
                    // object is present. Any other type adds nothing.
                    when (productState.product.type) {

                        LoyaltyProduct.Type.Certificate -> productState.product.certificate?.let {
                            LoyaltyProgramProductView.certificateContent(it)
                        }

                    }

                }

                // Offset by imageHeight, the bar runs along the image's bottom edge. Being last in
                // the box, it draws over the card where they overlap.
                if (productState.loading)
                    LinearProgressIndicator(
                        modifier = Modifier
                            .fillMaxWidth()
                            .offset(x = 0.dp, y = imageHeight),
                        color = Theme.colors.barLight,
                    )

            }

            // Both conditions must hold: the product was not opened from history and it is not
            // empty. The row's enabled state follows affordable.
            if (! productState.fromHistory)
            if (productState.product.isNotEmpty()) {

                LoyaltyProgramProductView.productContent(
                    modifier = Modifier
                        .fillMaxWidth(),
                    enabled = productState.affordable,
                    onClick = onSelect,
                )

            }

        }

        // The status bar padding keeps the button below system icons, and its size and top margin
        // come from dimension resources.
        BarButton(
            modifier = Modifier
                .statusBarsPadding()
                .padding(
                    start = 8.dp,
                    top = dimensionResource(R.dimen.toolbar_btn_vertical_margin)
                )
                .size(dimensionResource(R.dimen.toolbar_btn_size)),
            icon = R.drawable.ic_arrow_back,
            style = BarButtonDefaults.style(Theme.colors.inputs, Theme.colors.buttonContent, Theme.colors.buttonOverlay, 0.3f, 0.dp),
            shape = CircleShape,
            onClick = { onSelect(null) },
        )

    }
}

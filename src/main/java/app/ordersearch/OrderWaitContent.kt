/*
 * Draws the waiting screen shown while an order searches for a driver, using Jetpack Compose.
 * searchDriverContent checks which state type it was given and shows one of three views: a looping
 * search animation, a radar animation with a round status card on top, or a centred message. The
 * status card then picks its content from the search status: a matching notice, a free-ether
 * notice, or the suggested driver's avatar, name and rating. The only state kept between
 * recompositions is the avatar's load flag. Everything else is rebuilt from the arguments on each
 * recomposition.
 */
package app.ordersearch

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import app.session2.NumberFormats
import coil3.compose.AsyncImage
import app.storage2.ComposableFunctionBase
import app.ui.components.AppText
import app.ui.components.regularTextStyle12
import app.ui.components.regularTextStyle14
import app.ui.components.semiboldTextStyle16
import app.theme.AppColor
import ua.com.soltetec.client.R
import ua.com.soltetec.models.order.Order
import ua.com.soltetec.models.rc.DriverSearchTexts
import app.ui.compose.composedWithDelegate

object OrderWaitContent {
    @Composable
    fun searchDriverContent(state: ComposableFunctionBase?) {
        // A null state returns before the Box is emitted, so not even the screen background is
        // painted.
        if (state == null) return
        // The top padding equals the toolbar height and the bottom padding equals the search panel
        // dimension, so content is centred in the gap between the two. contentAlignment centres
        // every child emitted by the branches below.
        Box(
            modifier = Modifier.fillMaxSize().composedWithDelegate().background(color = AppColor.screenBackground)
                .padding(
                    top = dimensionResource(R.dimen.toolbar_height),
                    bottom = dimensionResource(R.dimen.bottom_panel_behavior_search_car),
                ),
            contentAlignment = Alignment.Center,
        ) {
            // Any other ComposableFunctionBase subtype throws NoWhenBranchMatchedException during
            // composition, so each new state type needs its own branch here.
            when (state) {
                is WaitStateFunction -> baseSearch()
                is DriverStatus -> driverSearchStatus(state.searchDriverStatus)
                is SearchTextState -> searchText(state.text)
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }

    @Composable
    fun baseSearch() {
        // rememberLottieComposition loads the raw resource asynchronously, and composition.value
        // stays null until it is ready, so the 340dp area is blank at first. Int.MAX_VALUE
        // iterations keep the animation looping.
        val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.lottie_search_animation))
        LottieAnimation(
            composition = composition.value,
            modifier = Modifier.size(340.dp), iterations = Int.MAX_VALUE
        )
    }

    @Composable
    fun driverSearchStatus(status: Order.SearchDriverStatus?) {
        val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.preloader_radar_new_flow))
        LottieAnimation(
            composition = composition.value,
            modifier = Modifier.size(340.dp), iterations = Int.MAX_VALUE
        )
        // The Card is emitted into the parent Box beside the radar animation, so the Box centres
        // both and the 185dp circle sits over the middle of the 340dp radar. Because the card is
        // transparent with zero elevation, only its column content is visible.
        Card(
            shape = CircleShape,
            modifier = Modifier.size(185.dp),
            backgroundColor = Color.Transparent,
            elevation = 0.dp
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
            // When status is null, or its status field is null or unmatched, the else branch runs
            // and the circle stays empty.
            when (status?.status) {
                Order.SearchDriverStatus.Status.MATCHING -> lookingForDriver()
                Order.SearchDriverStatus.Status.FREE_ETHER -> searchStatusFreeEther()
                // A SUGGESTED status whose driver is null also leaves the circle empty.
                Order.SearchDriverStatus.Status.SUGGESTED -> status.driver?.let { searchStatusSuggested(it) }
                else -> {}
            }
            }
        }
    }

    @Composable
    fun lookingForDriver() {
        // A 24dp pulsing indicator sits 8dp above the text. The 16dp side padding and the
        // four-line limit keep the text inside the 185dp circle.
        val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.pulsing_bars_24))
        LottieAnimation(
            composition = composition.value,
            modifier = Modifier.size(24.dp), iterations = Int.MAX_VALUE
        )
        Spacer(modifier = Modifier.height(8.dp))
        AppText(
            text = stringResource(id = R.string.ui_order_search_matching),
            modifier = Modifier.padding(start = 16.dp, end = 16.dp),
            color = Color.White,
            style = regularTextStyle14,
            maxLines = 4,
            textAlign = TextAlign.Center
        )
    }

    @Composable
    fun searchStatusFreeEther() {
        // Same layout as lookingForDriver, but with a different animation and string.
        val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.pulsing_stroke_24))
        LottieAnimation(
            composition = composition.value,
            modifier = Modifier.size(24.dp), iterations = Int.MAX_VALUE
        )
        Spacer(modifier = Modifier.height(8.dp))
        AppText(
            text = stringResource(id = R.string.ui_order_search_freeEther),
            modifier = Modifier.padding(start = 16.dp, end = 16.dp),
            color = Color.White,
            style = regularTextStyle14,
            maxLines = 4,
            textAlign = TextAlign.Center
        )
    }

    @Composable
    fun searchStatusSuggested(data: Order.SearchDriverStatus.Driver) {
        if (data == null) return
        AppText(
            text = stringResource(id = R.string.ui_order_search_offerToDriver),
            modifier = Modifier.padding(start = 32.dp, end = 32.dp),
            color = Color.White,
            style = semiboldTextStyle16,
            maxLines = 2,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(16.dp))
        // Starts false, so the placeholder icon is drawn unscaled and tinted. The remember call
        // has no key, so once the flag is true it stays true for this call site, even if the
        // avatar later changes.
        val isLoadSuccess = remember { mutableStateOf(false) }
        // Placeholder, error and fallback all use the person icon, so loading, a failed load and a
        // null avatar look the same. The image is clipped to a 50dp circle with a 2dp white ring.
        AsyncImage(
            model = data.avatar,
            contentDescription = null,
            modifier = Modifier.size(50.dp).clip(CircleShape).background(color = AppColor.avatarBackground)
                .border(2.dp, color = Color.White, CircleShape),
            placeholder = painterResource(R.drawable.ic_person),
            error = painterResource(R.drawable.ic_person),
            fallback = painterResource(R.drawable.ic_person),
            // Once the avatar has loaded, show it cropped and without the placeholder tint
            onSuccess = { isLoadSuccess.value = true },
            contentScale = if (isLoadSuccess.value) ContentScale.Crop else ContentScale.None,
            colorFilter = if (isLoadSuccess.value) null else ColorFilter.tint(AppColor.iconTint)
        )

        Spacer(modifier = Modifier.height(8.dp))
        // The name is limited to one line so it does not push the rating out of the circle.
        AppText(
            text = data.name,
            modifier = Modifier.padding(start = 20.dp, end = 20.dp),
            color = Color.White,
            style = regularTextStyle14,
            maxLines = 1
        )
        // The star icon and the rating share one vertically centred row, 2dp below the name.
        Row(
            modifier = Modifier.padding(top = 2.dp), verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_star_filled_round_small),
                contentDescription = null
            )
            // The rating is formatted by NumberFormats.decimalUs2 and sits 2dp to the right of the
            // star.
            AppText(
                text = NumberFormats.decimalUs2.format(data.rating),
                modifier = Modifier.padding(start = 2.dp),
                color = Color.White,
                style = regularTextStyle12
            )
        }
    }

    @Composable
    fun searchText(text: DriverSearchTexts.Text) {
        // The ConstraintLayout fills the Box. Its one reference centres the message on the parent,
        // drawn in white with the default Text style.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
        ) {
            val centerRef = createRef()

            Text(modifier = Modifier.constrainAs(centerRef) {
                centerTo(parent)
            }, text = text.message, color = Color.White)
        }
    }
}

/*
 * Fills a ConstraintLayout scope with one of three layouts chosen by variant. The first is a
 * centered warning text with an optional emoji. The second is a looping Lottie progress animation
 * with animated search text. The third is a car image and a second avatar with a rating badge.
 * Each invocation writes the shared recompose state, resets the scope, builds fresh references and
 * constraints, then compares the scope's helpers hash with the value taken before the reset. The
 * file-level Suppress silences Kotlin's visibility errors, so members not normally visible from
 * this module can be referenced.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ordersearch

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.ui.components.AppText
import app.ui.components.ibmSemiboldTextStyle9
import app.ui.components.semiboldTextStyle16
import coil3.compose.AsyncImage
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import app.theme.AppColor
import app.tripdetails.CenterAroundEnd
import app.tripdetails.CenterBelow
import app.tripdetails.DriverViewModel
import app.tripdetails.NoOpConstraint
import app.tripdetails.StateSetTrue
import app.tripdetails.StateSetTrueOnClick
import ua.com.soltetec.models.rc.DriverSearchTexts

/**
 * Содержимое ConstraintLayout в трёх вариантах: текст поиска с эмодзи,
 * анимация поиска с анимированным текстом, два круглых изображения с рейтингом.
 */
internal class RideStatusContent(
    private val recomposeState: MutableState<Unit>,
    private val layoutScope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val data: Any?,
    private val variant: Int,
) {

    /**
     * The operator lets a caller run the object with () inside composition; data must match
     * variant, a DriverSearchTexts.Text for 0 and 1 and a DriverViewModel otherwise, or the cast
     * throws.
     */
    @Composable
    operator fun invoke() {
        // Writes recomposeState on every composition so code observing it can react; whether
        // writing an equal Unit counts as a change depends on the policy the state was created
        // with.
        recomposeState.value = Unit
        // The hash is read before reset clears the scope, so it describes the previous
        // composition's helpers and can be compared once the new layout is built.
        val previousHashcode = layoutScope.helpersHashCode
        layoutScope.reset()
        // Only 0 and 1 are named; any other value, such as 2 or -1, falls through to the avatar
        // layout.
        when (variant) {
            VARIANT_WARNING_MESSAGE -> {
                val warning = layoutScope.createRef()
                val text = data as DriverSearchTexts.Text
                AppText(
                    text = text.message,
                    modifier = with(layoutScope) { Modifier.constrainAs(warning, FillWidthConstraint) },
                    color = Color.White,
                    style = semiboldTextStyle16,
                    textAlign = TextAlign.Center,
                )
                val emojiStr = text.emoji
                // A null or empty emoji creates no second reference, so only the message is laid
                // out.
                if (emojiStr != null && emojiStr.isNotEmpty()) {
                    val emoji = layoutScope.createRef()
                    // Keyed on warning, so the constraint object is reused across compositions and
                    // rebuilt only when remember sees an unequal reference.
                    val emojiConstraint = remember(warning) { TopAnchorConstraint(warning) }
                    AppText(
                        text = emojiStr,
                        modifier = with(layoutScope) {
                            Modifier.constrainAs(emoji, emojiConstraint)
                        }.padding(bottom = 4.dp),
                        style = semiboldTextStyle16.copy(
                            fontSize = 36.sp,
                        ),
                        textAlign = TextAlign.Center,
                        maxLines = 1,
                    )
                }
            }
            VARIANT_SEARCH_ANIMATION -> {
                val (props, container) = layoutScope.createRefs()
                // composition.value is null until the raw resource is loaded and parsed, and
                // reading it here recomposes this call when it arrives.
                val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(ua.com.soltetec.client.R.raw.progress))
                val progressAnimationModifier = with(layoutScope) {
                    Modifier.fillMaxWidth().constrainAs(props, ParentConstraintLinker)
                }
                // Int.MAX_VALUE iterations keep the progress loop running for as long as this
                // variant stays on screen.
                LottieAnimation(
                    composition = composition.value,
                    modifier = progressAnimationModifier,
                    iterations = Int.MAX_VALUE,
                )
                // The text container is constrained relative to props, the animation, and its
                // constraint is remembered per that reference.
                val containerConstraint = remember(props) { ConstrainFillLambda(props) }
                var textAnimatedState = with(layoutScope) {
                    Modifier.constrainAs(container, containerConstraint)
                }.padding(horizontal = 32.dp, vertical = 16.dp)
                Box(textAnimatedState) {
                    // A new, unequal Text in data starts a transition through TextTransitionSpec;
                    // an equal one leaves the shown text unchanged.
                    AnimatedContent(
                        targetState = data as DriverSearchTexts.Text,
                        transitionSpec = TextTransitionSpec,
                        content = searchTextContent,
                    )
                }
            }
            else -> {
                val (driverAvatar, yourAvatar, rate) = layoutScope.createRefs()
                // The loaded flag starts false and survives recomposition, so placeholder styling
                // stays until something writes true.
                val driverAvatarLoaded = remember { mutableStateOf(false) }
                // A 50dp circle whose 4dp border is drawn over its content; the 48dp image inside
                // is centered, leaving 1dp on each side, so the border covers the image's outer
                // 3dp.
                val driverAvatarModifier =
                    with(layoutScope) { Modifier.constrainAs(driverAvatar, NoOpConstraint) }
                        .size(50.dp)
                        .clip(CircleShape)
                        .border(4.dp, AppColor.backgroundColorOfTheme, CircleShape)
                val driverViewModel = data as DriverViewModel
                val driverAvatarCarImage = driverViewModel.carImage
                // Placeholder, fallback and error all use the taxi drawable, so every non-success
                // state of the car image looks the same.
                val driverAvatarPlaceholder = painterResource(ua.com.soltetec.client.R.drawable.ic_taxi)
                val driverAvatarFallback = painterResource(ua.com.soltetec.client.R.drawable.ic_taxi)
                val driverAvatarError = painterResource(ua.com.soltetec.client.R.drawable.ic_taxi)
                // До загрузки изображения показывается тонированная заглушка без масштабирования
                val driverAvatarContentScale = if (driverAvatarLoaded.value) ContentScale.Crop else ContentScale.None
                // Tint and ContentScale.None apply only while the flag is false; once it is true
                // the image is cropped to fill and shown untinted.
                val driverAvatarColorFilter = if (driverAvatarLoaded.value) null else ColorFilter.tint(AppColor.placeholderTint)
                // The handler is built from driverAvatarLoaded and remembered once, so the same
                // instance is passed as onSuccess on every composition.
                val driverAvatarOnSuccess = remember { StateSetTrue(driverAvatarLoaded) }
                Box(driverAvatarModifier, contentAlignment = Alignment.Center) {
                    // background comes before clip, so it fills the whole 48dp square; the outer
                    // 50dp circular clip trims the corners, which lie about 34dp from the center
                    // against a 25dp radius.
                    val avatarModifier = Modifier.size(48.dp)
                        .background(AppColor.avatarBackground)
                        .clip(CircleShape)
                    AsyncImage(
                        url = driverAvatarCarImage,
                        modifier = avatarModifier,
                        placeholder = driverAvatarPlaceholder,
                        fallback = driverAvatarFallback,
                        error = driverAvatarError,
                        onSuccess = driverAvatarOnSuccess,
                        contentDescription = null,
                        contentScale = driverAvatarContentScale,
                        colorFilter = driverAvatarColorFilter,
                    )
                }
                val yourAvatarLoaded = remember { mutableStateOf(false) }
                // The second avatar is placed relative to driverAvatar, and its constraint is
                // remembered per that reference.
                val yourAvatarConstraint = remember(driverAvatar) { CenterAroundEnd(driverAvatar) }
                // padding(start) precedes size, so the 8dp gap lies outside the circle and the
                // element takes 58dp of width.
                val yourAvatarModifier =
                    with(layoutScope) { Modifier.constrainAs(yourAvatar, yourAvatarConstraint) }
                        .padding(start = 8.dp)
                        .size(50.dp)
                        .clip(CircleShape)
                        .border(4.dp, AppColor.backgroundColorOfTheme, CircleShape)
                // This image loads driverViewModel.avatar rather than carImage and uses the person
                // drawable for all non-success states.
                val yourAvatarValue = driverViewModel.avatar
                val yourAvatarPlaceholder = painterResource(ua.com.soltetec.client.R.drawable.ic_person)
                val yourAvatarFallback = painterResource(ua.com.soltetec.client.R.drawable.ic_person)
                val yourAvatarError = painterResource(ua.com.soltetec.client.R.drawable.ic_person)
                val yourAvatarContentScale = if (yourAvatarLoaded.value) ContentScale.Crop else ContentScale.None
                val yourAvatarColorFilter = if (yourAvatarLoaded.value) null else ColorFilter.tint(AppColor.placeholderTint)
                // Same pattern as the first avatar: the remembered handler receives
                // yourAvatarLoaded and is passed as onSuccess.
                val yourAvatarOnSuccess = remember { StateSetTrueOnClick(yourAvatarLoaded) }
                Box(yourAvatarModifier, contentAlignment = Alignment.Center) {
                    val yourAvatarImageModifier = Modifier.size(48.dp)
                        .background(AppColor.avatarBackground)
                        .clip(CircleShape)
                    AsyncImage(
                        url = yourAvatarValue,
                        modifier = yourAvatarImageModifier,
                        placeholder = yourAvatarPlaceholder,
                        fallback = yourAvatarFallback,
                        error = yourAvatarError,
                        onSuccess = yourAvatarOnSuccess,
                        contentDescription = null,
                        contentScale = yourAvatarContentScale,
                        colorFilter = yourAvatarColorFilter,
                    )
                }
                // The badge is placed relative to yourAvatar; outer padding offsets it 8dp at the
                // start and 4dp at the bottom, then the 8dp rounded background is drawn and the
                // inner 5dp by 1dp padding insets the text.
                val ratingConstraint = remember(yourAvatar) { CenterBelow(yourAvatar) }
                val ratingModifier =
                    with(layoutScope) { Modifier.constrainAs(rate, ratingConstraint) }
                        .padding(start = 8.dp, bottom = 4.dp)
                        .background(AppColor.secondaryColorOfTheme, RoundedCornerShape(8.dp))
                        .padding(horizontal = 5.dp, vertical = 1.dp)
                Box(ratingModifier) {
                    AppText(
                        text = driverViewModel.rating.toString(),
                        color = AppColor.ratingTextColor,
                        style = ibmSemiboldTextStyle9,
                    )
                }
            }
        }
        // onHelpersChanged is scheduled only when building the layout changed the helpers hash;
        // SideEffect runs it after this composition is applied, not during it.
        if (layoutScope.helpersHashCode != previousHashcode) {
            SideEffect(onHelpersChanged)
        }
    }

    /**
     * The constants name the two explicit variants; the avatar layout has no constant and is
     * reached through the else branch.
     */
    private companion object {
        const val VARIANT_WARNING_MESSAGE = 0
        const val VARIANT_SEARCH_ANIMATION = 1
    }
}

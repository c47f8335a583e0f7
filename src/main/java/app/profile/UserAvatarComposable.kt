/*
 * Builds a composable lambda that draws a circular 96 dp avatar, loaded asynchronously from
 * state.avatar, with a small photo button in its bottom-end corner. The image and the button both
 * call onClick. Until a load succeeds, a tinted person icon is shown. The success callback flips a
 * remembered flag, and the next recomposition switches to a cropped, untinted photo. Layout
 * coordinates are reported to onPositioned only while the photo hint may show and the bottom sheet
 * is fully collapsed.
 */
package app.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.BottomSheetState
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import app.ui.components.SecondaryOutlinedButtonStyle
import app.ui.components.appImageButton
import coil3.request.ImageRequest
import coil3.request.crossfade
import app.theme.AppColor
import ua.com.soltetec.client.R
import app.ui.compose.thenIf

/** Avatar with a photo button; tracks its position only while the photo hint can be shown. */
@OptIn(ExperimentalMaterialApi::class)
fun UserAvatarComposable(
    modifier: Modifier,
    state: ProfileState,
    sheetState: BottomSheetState,
    isHintAllowed: Boolean,
    onPositioned: (LayoutCoordinates) -> Unit,
    onClick: () -> Unit,
): @Composable () -> Unit = {
    Box(modifier) {
        // The flag is keyed on state.avatar, so a new avatar resets it to false and the
        // placeholder look returns until that image loads.
        val loaded = remember(state.avatar) { mutableStateOf(false) }

        val avatarModifier = Modifier.size(96.dp).clip(CircleShape)
            .thenIf(!loaded.value, Modifier.background(AppColor.avatarBackground))

        // Every condition must hold. For example, a collapsed sheet that is still settling with
        // progress 0.4f gives false, and so does isHintAllowed being false.
        val trackPosition = if (state.featureDescription.canShowPhoto) {
            sheetState.currentValue == BottomSheetValue.Collapsed &&
                sheetState.targetValue == BottomSheetValue.Collapsed &&
                sheetState.progress == 1.0f &&
                isHintAllowed
        } else {
            false
        }

        // The lambda is remembered per onPositioned, so the same instance is reused across
        // recompositions while the callback stays the same.
        val positionCallback = remember(onPositioned) {
            { coordinates: LayoutCoordinates -> onPositioned(coordinates) }
        }

        val imageModifier = avatarModifier
            .thenIf(trackPosition, Modifier.onGloballyPositioned(positionCallback))
            .clickable(onClick = onClick)

        // The request is rebuilt on every recomposition. crossfade(200) fades the loaded image in
        // over 200 milliseconds.
        val request = ImageRequest.Builder(LocalContext.current)
            .data(state.avatar)
            .crossfade(200)
            .build()

        // Placeholder, error and fallback all use one drawable, so loading, a failed load and a
        // null avatar look identical.
        val placeholder = painterResource(R.drawable.ic_person_big)
        val error = painterResource(R.drawable.ic_person_big)
        val fallback = painterResource(R.drawable.ic_person_big)

        // Before success, the icon keeps its own size and gets the tint. After success, the photo
        // is cropped to fill the circle and drawn without a filter.
        val scale = if (loaded.value) ContentScale.Crop else ContentScale.None
        val filter = if (!loaded.value) ColorFilter.tint(AppColor.avatarIconTint) else null

        // Only a successful load sets the flag. A failed load leaves it false, so the tinted icon
        // stays.
        val onSuccess = remember(loaded) {
            { _: Any? -> loaded.value = true }
        }

        AsyncImage(request, null, imageModifier, placeholder, error, fallback, onSuccess = onSuccess, contentScale = scale, colorFilter = filter)

        appImageButton(
            modifier = Modifier.align(Alignment.BottomEnd).size(24.dp).padding(2.dp),
            iconRes = R.drawable.ic_photo_filled_small,
            style = SecondaryOutlinedButtonStyle.INSTANCE.copy(
                AppColor.photoButtonBackground.value.toLong(),
                AppColor.photoButtonContent.value.toLong(),
                Color.Transparent.value.toLong(),
                0.3f,
                0f, currentComposer, 0, 10
            ),
            shape = CircleShape,
            onClick = onClick,
        )
    }
}

package animation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import animationspec.AssetAnimationSpec
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

/**
 * Plays the Lottie animation of [spec] in [modifier]'s bounds: at once when [autoPlay], over and
 * over when [loop], backwards on every other run when [reverseOnRepeat].
 */
@Composable
fun AnimationView(
    modifier: Modifier,
    spec: AssetAnimationSpec,
    autoPlay: Boolean,
    loop: Boolean,
    reverseOnRepeat: Boolean,
) {
    val composition by rememberLottieComposition(LottieCompositionSpec.Asset(spec.assetName))
    val progress by animateLottieCompositionAsState(
        composition,
        isPlaying = autoPlay,
        reverseOnRepeat = reverseOnRepeat,
        iterations = if (loop) LottieConstants.IterateForever else 1,
    )
    LottieAnimation(composition, { progress }, modifier)
}

/*
 * Tears down a frame-driven animation when its effect leaves composition. dispose stops the frame
 * callback, unregisters it from the Choreographer, destroys the player and recycles the last
 * bitmap. The callback, player and bitmap state are the same objects AnimationFrameCallback uses.
 */
package app.animation;

import android.graphics.Bitmap;
import android.view.Choreographer;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.MutableState;

import com.dotlottie.dlplayer.DotLottiePlayer;

public final class AnimationDisposable implements DisposableEffectResult {
  public final AnimationFrameCallback frameCallback;
  public final Choreographer choreographer;
  public final DotLottiePlayer player;
  public final MutableState bitmapState;

  public AnimationDisposable(
    AnimationFrameCallback obs,
    Choreographer choreographer,
    DotLottiePlayer player,
    MutableState bitmapState
  ) {
    this.frameCallback = obs;
    this.choreographer = choreographer;
    this.player = player;
    this.bitmapState = bitmapState;
  }

  @Override
  public final void dispose() {
    AnimationFrameCallback obs = this.frameCallback;
    // Clearing playing first means a doFrame that still runs returns before touching the player or
    // bitmap that are freed below.
    obs.playing = false;
    this.choreographer.removeFrameCallback(obs);
    this.player.destroy();

    // The bitmap is recycled last, after the loop can no longer draw into it. A null state value
    // is skipped.
    Bitmap bm = (Bitmap) this.bitmapState.getValue();
    if (bm != null) {
      bm.recycle();
    }
  }
}

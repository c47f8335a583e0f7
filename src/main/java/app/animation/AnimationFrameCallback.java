/*
 * Drives a player frame by frame from the Choreographer. Each doFrame advances and renders the
 * player, copies the rendered pixels from a shared ByteBuffer into a Bitmap, and publishes it as
 * an ImageBitmap in Compose state. It reposts itself only while the player reports playing and the
 * playing flag is still true. AnimationDisposable clears that flag and removes the callback to end
 * the loop.
 */
package app.animation;

import android.graphics.Bitmap;
import android.view.Choreographer;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.graphics.AndroidImageBitmap_androidKt;
import androidx.compose.ui.graphics.ImageBitmap;

import com.dotlottie.dlplayer.DotLottiePlayer;

import java.nio.ByteBuffer;

public final class AnimationFrameCallback implements Choreographer.FrameCallback {
  public final DotLottiePlayer player;
  public final Choreographer choreographer;
  public final MutableState frameBuffer;
  public final MutableState bitmap;
  public final MutableState imageState;
  /**
   * Starts true. It is cleared from outside to stop the loop, and doFrame checks it before using
   * the player.
   */
  public boolean playing;

  public AnimationFrameCallback(
    DotLottiePlayer player,
    Choreographer choreographer,
    MutableState frameBuffer,
    MutableState bitmap,
    MutableState imageState
  ) {
    this.player = player;
    this.choreographer = choreographer;
    this.frameBuffer = frameBuffer;
    this.bitmap = bitmap;
    this.imageState = imageState;
    this.playing = true;
  }

  @Override
  public final void doFrame(long l) {
    // If the buffer or the bitmap is still null, or playing is false, the callback returns without
    // reposting, so the loop ends until something posts it again.
    if (this.frameBuffer.getValue() != null && this.bitmap.getValue() != null && this.playing) {
      this.player.setFrame(this.player.requestFrame());
      this.player.render();

      ByteBuffer buffer = (ByteBuffer) this.frameBuffer.getValue();
      if (buffer != null) {
        Bitmap bm = (Bitmap) this.bitmap.getValue();
        if (bm != null) {
          // rewind puts the position back to zero so the copy reads from the first pixel.
          // copyPixelsFromBuffer advances the position, so without this step the next frame would
          // start reading at the end.
          buffer.rewind();
          bm.copyPixelsFromBuffer(buffer);
          ImageBitmap imageBitmap = AndroidImageBitmap_androidKt.asImageBitmap(bm);
          this.imageState.setValue(imageBitmap);
        }
      }

      // Reposting only while the player is playing lets the loop stop by itself once playback
      // ends.
      if (this.player.isPlaying()) {
        this.choreographer.postFrameCallback(this);
      }
    }
  }
}

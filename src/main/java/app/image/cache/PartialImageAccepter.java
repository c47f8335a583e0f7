/*
 * Tells ImageDecoder to keep the partially decoded image by answering true for every decode
 * failure.
 */
package app.image.cache;

import android.graphics.ImageDecoder;

public final class PartialImageAccepter implements ImageDecoder.OnPartialImageListener {
    @Override
    public final boolean onPartialImage(ImageDecoder.DecodeException exception) {
        return true;
    }
}

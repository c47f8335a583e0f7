/*
 * Wraps an AssetFileDescriptor as a FieldState so it can go wherever a FieldState is accepted.
 */
package app.image.cache;

import android.content.res.AssetFileDescriptor;

import app.layout.FieldState;

public final class AssetSource extends FieldState {
    public final AssetFileDescriptor descriptor;

    public AssetSource(AssetFileDescriptor descriptor) {
        this.descriptor = descriptor;
    }
}

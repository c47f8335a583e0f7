/*
 * Collects small static helpers that apply allocator and memory size settings to an ImageDecoder,
 * plus a type check for decoder sources.
 */
package app.image.cache;

import android.graphics.ImageDecoder;

public abstract class ImageDecoderConfig {
    public static void checkSource(Object source) {
        // Fails with a ClassCastException unless the object is an ImageDecoder.Source.
        ImageDecoder.Source checked = (ImageDecoder.Source) source;
    }

    public static void useDefaultAllocator(ImageDecoder decoder) {
        // ALLOCATOR_DEFAULT leaves the choice of bitmap memory to the decoder.
        decoder.setAllocator(ImageDecoder.ALLOCATOR_DEFAULT);
    }

    /**
     * MEMORY_POLICY_DEFAULT keeps the decoder's standard memory behaviour instead of a reduced
     * one.
     */
    public static void useDefaultMemoryPolicy(ImageDecoder decoder) {
        decoder.setMemorySizePolicy(ImageDecoder.MEMORY_POLICY_DEFAULT);
    }

    /**
     * Requests hardware-backed bitmap memory from the decoder.
     */
    public static void useHardwareAllocator(ImageDecoder decoder) {
        decoder.setAllocator(ImageDecoder.ALLOCATOR_HARDWARE);
    }
}

// Stand-in for the support library's ExifInterface (com.android.support:exifinterface, not served), which Picasso reads a file's orientation through; it hands on to androidx's ExifInterface.
package android.support.media;

import java.io.IOException;

/**
 * Reads the Exif tags of an image file.
 */
public class ExifInterface {
    private final androidx.exifinterface.media.ExifInterface exif;

    public ExifInterface(String filename) throws IOException {
        exif = new androidx.exifinterface.media.ExifInterface(filename);
    }

    /**
     * The integer value of the tag, or defaultValue where the file has none.
     */
    public int getAttributeInt(String tag, int defaultValue) {
        return exif.getAttributeInt(tag, defaultValue);
    }
}

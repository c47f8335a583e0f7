/*
 * Holds a single static Paint, built with flag value 3 at class load.
 */
package app.image.cache;

import android.graphics.Paint;

public abstract class ImagePaints {
    public static final Paint sharedPaint;

    static {
        sharedPaint = new Paint(3);
    }
}

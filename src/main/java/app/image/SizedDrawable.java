/*
 * Contract for an item that can be drawn onto a Canvas and reports its dimensions, size and
 * attachment.
 */
package app.image;

import android.graphics.Canvas;

public interface SizedDrawable {
    int getWidth();

    int getHeight();

    long getSize();

    boolean isAttached();

    void draw(Canvas canvas);
}

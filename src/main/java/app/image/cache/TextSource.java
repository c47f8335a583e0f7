/*
 * Wraps a string as a FieldState, holding the text it was given.
 */
package app.image.cache;

import app.layout.FieldState;

public final class TextSource extends FieldState {
    public final String text;

    public TextSource(String text) {
        this.text = text;
    }
}

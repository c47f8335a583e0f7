/*
 * ClickTarget that only stores a BasePanelLayout and an int index, set once in the constructor; it
 * declares no methods.
 */
package app.neworder;

import app.ui.listeners.BasePanelLayout;
import app.ui.listeners.ClickTarget;

public final class IndexedCallback implements ClickTarget {
    public final int index;
    public final BasePanelLayout source;

    public IndexedCallback(BasePanelLayout source, int index) {
        this.index = index;
        this.source = source;
    }
}

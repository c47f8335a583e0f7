/*
 * HomeWorkClickListener that just keeps a BasePanelLayout and an int index, both final and set by
 * the constructor, with no methods of its own.
 */
package app.neworder;

import app.ui.listeners.BasePanelLayout;
import app.ui.listeners.HomeWorkClickListener;

public final class IndexedListener implements HomeWorkClickListener {
    public final int index;
    public final BasePanelLayout source;

    public IndexedListener(BasePanelLayout source, int index) {
        this.index = index;
        this.source = source;
    }
}

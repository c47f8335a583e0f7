/*
 * Review action carrying the index of a clicked image; two actions are equal, and hash alike,
 * exactly when their indexes match.
 */
package app.ui.listener;

import util.StringUtils;

public final class ImageClickAction extends ReviewAction {

    public final int index;

    public ImageClickAction(int index) {
        this.index = index;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof ImageClickAction) && this.index == ((ImageClickAction) obj).index;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, so index 2 hashes to 2.
        return Integer.hashCode(this.index);
    }

    @Override
    public final String toString() {
        return StringUtils.appendAndBuild(new StringBuilder("ImageClick(index="), this.index, ")");
    }
}

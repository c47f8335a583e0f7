/*
 * Immutable value object holding one checked flag, which alone drives its equality, hash and text
 * form.
 */
package app.ui.listener;

import util.StringUtils;

public final class CommentSwitcher {

    public final boolean isChecked;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two switchers are equal exactly when their flags match; Boolean.hashCode gives 1231 for
        // true and 1237 for false.
        return (obj instanceof CommentSwitcher) && this.isChecked == ((CommentSwitcher) obj).isChecked;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isChecked);
    }

    @Override
    public final String toString() {
        return StringUtils.appendAndBuild(new StringBuilder("CommentSwitcher(isChecked="), this.isChecked, ")");
    }

    public CommentSwitcher(boolean isChecked) {
        this.isChecked = isChecked;
    }
}

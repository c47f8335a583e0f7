/*
 * A ComposeState that carries one item index and is compared by value, so two SelectItem objects
 * with the same index are equal and hash alike.
 */
package app.quiz.choice;

import a9.StringUtils;

public final class SelectItem extends ComposeState {

    public final int itemIndex;

    public SelectItem(int itemIndex) {
        super();
        this.itemIndex = itemIndex;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        // This check also rejects null, and because the class is final only another SelectItem can
        // pass it.
        if (!(other instanceof SelectItem)) {
            return false;
        }

        SelectItem that = (SelectItem) other;
        return itemIndex == that.itemIndex;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(itemIndex);
    }

    @Override
    public final String toString() {
        return StringUtils.appendWithSuffix(new StringBuilder("Select(itemIndex="), itemIndex, ")");
    }
}

/*
 * NewOrderAction with no data for the comment click, shared as INSTANCE.
 */
package app.neworder;

public final class CommentClickEvent extends NewOrderAction {
    public static final CommentClickEvent INSTANCE = new CommentClickEvent();

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof CommentClickEvent);
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Constant hash keeps equal instances in the same bucket of hash-based collections.
        return 2040213901;
    }

    @Override // java.lang.Object
    public String toString() {
        return "OnClickComment";
    }
}

/*
 * Comment and optional porch number, which default to an empty string and null; hashCode treats a
 * null porch as zero.
 */
package comments

data class CommentOutput(val porchNumber: Int? = null, val comment: String = "") {

    override fun hashCode(): Int = comment.hashCode() * 31 + (porchNumber?.hashCode() ?: 0)

    override fun toString(): String = "Out(comment=$comment, porchNumber=$porchNumber)"
}

/*
 * Screen state: the comment is valid when 1 to 200 characters long.
 */
package compose

data class ViewModel(val comment: String = "") {

    val valid: Boolean = comment.isNotEmpty() && comment.length <= 200
}

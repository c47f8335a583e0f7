/*
 * A cancellation choice; needToClarify marks reasons that need further detail.
 */
package ua.com.soltetec.models

data class CancellationReason (
    val id :Long,
    val name :String,
    val needToClarify :Boolean
){
}

/*
 * Opens a fixed review URL through an ACTION_VIEW intent and reports success at once with no
 * error. Both execute forms do the same work; the first also passes and returns id 0. isInProgress
 * is always false because the work ends before execute returns.
 */
package app.rateapp

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.mvi.ErrorResponse
import app.mvi.ExecutableAction

class ReviewLinkAction(
    private val context: Context
) : ExecutableAction<Unit, Unit> {
    override fun isInProgress() = false

    override fun execute(input: Unit, function: (Int, ErrorResponse?, Unit?) -> Unit): Int {
        val url = "https://reviews.example/business/review"
        val i = Intent(Intent.ACTION_VIEW)
        i.data = Uri.parse(url)
        // If no activity handles the intent, startActivity throws and the callback below is not
        // invoked.
        context.startActivity(i)
        function.invoke(0, null, Unit)
        return 0
    }

    override fun execute(input: Unit, function: (ErrorResponse?, Unit?) -> Unit) {
        val url = "https://reviews.example/business/review"
        val i = Intent(Intent.ACTION_VIEW)
        i.data = Uri.parse(url)
        context.startActivity(i)
        function?.invoke(null, Unit)
    }
}

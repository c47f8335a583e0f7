/*
 * An AsyncTask whose background step always returns null. onPostExecute then stores that null in
 * result on the main thread.
 */
package app.session2

import android.content.Context
import android.os.AsyncTask

class StringResultTask : AsyncTask<Context?, Void?, String?>() {
    var result: String? = null

    override fun doInBackground(vararg params: Context?): String? = null


    override fun onPostExecute(result: String?) {
        this.result = result
    }
}

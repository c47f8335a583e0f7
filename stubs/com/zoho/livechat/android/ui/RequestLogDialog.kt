// Stand-in for the Zoho SalesIQ SDK's RequestLogDialog (not served): shows the app's logs that the operator asked for, to send or not.
package com.zoho.livechat.android.ui

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

class RequestLogDialog(private val activity: Activity?, private val listener: DialogInterface.OnClickListener) {

    private var logs: List<String> = emptyList()

    fun init(logs: ArrayList<String>) {
        this.logs = logs
    }

    /** Shows the logs; its buttons go to the listener. */
    fun showDialog() {
        activity ?: return
        AlertDialog.Builder(activity)
            .setMessage(logs.joinToString(""))
            .setPositiveButton(android.R.string.ok, listener)
            .setNegativeButton(android.R.string.cancel, listener)
            .show()
    }
}

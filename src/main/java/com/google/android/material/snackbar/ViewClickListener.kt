package com.google.android.material.snackbar

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.view.View
import app.check.CheckEventMapper
import com.stfalcon.imageviewer.StfalconImageViewer
import app.check.InvoiceDownloadingInfo
import app.check.Option2
import app.check.Tip
import app.check.ViewResult
import app.debt.OnSelectPaymentMethod
import app.mvi.Channel2
import app.util.holders.GalleryView
import kotlin.jvm.internal.Ref
import orders.placeseditor.ConfirmAction
import ua.com.soltetec.components.common.alert.custom.view.AlertView
import ua.com.soltetec.components.orders.accepted.check.CheckView
import ua.com.soltetec.components.orders.create.debt.DebtView
import ua.com.soltetec.components.orders.create.placeseditor.PlacesEditorView
import ua.com.soltetec.models.DriverFeedbackTags

/**
 * Click listeners of several views, selected by [kind]; [target] is the view (or state) the click acts on
 * and [value] the value bound with it.
 */
class ViewClickListener(val kind: Int, val target: Any?, val value: Any?) : View.OnClickListener {

    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View) {
        when (kind) {
            // An alert's extra view: the alert closes, then its action id is sent.
            2 -> AlertView.animateThenEmit(target as AlertView, value as Pair<Int, Int?>)
            // Retry in the gallery: reloads once the network is back.
            4 -> GalleryView.hideOverlay(target as GalleryView, value as StfalconImageViewer<*>)
            // Downloads the trip invoice with the session headers and tells the user it started.
            8 -> {
                val view = target as CheckView
                val info = value as InvoiceDownloadingInfo
                val request = DownloadManager.Request(Uri.parse(info.url))
                    .addRequestHeader("Authorization", "Bearer ${info.userSessionToken}")
                    .addRequestHeader("X-UUID", info.deviceUUID)
                    .addRequestHeader("X-APP-CITY", info.cityId)
                    .addRequestHeader("X-APP-LANG", info.appLanguage)
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "invoice_${info.orderId}.pdf")
                (view.context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
                (view.chanToast as Channel2).update(CheckEventMapper(view, 1))
            }
            9 -> CheckView.showTooltip(target as CheckView, value as Ref.IntRef)
            // A tip: its index, or null for the custom amount.
            10 -> ((target as CheckView).chanViewResult as Channel2).update { ViewResult.of(Tip(value as Int?)) }
            // A best-mode tag: toggles its flag in the selected mask.
            11 -> ((target as CheckView).chanViewResult as Channel2).update {
                ViewResult.of(Option2((value as Pair<DriverFeedbackTags, Boolean>).first.flag))
            }
            14 -> ((target as DebtView).chanViewAction as Channel2).update { OnSelectPaymentMethod(value as String) }
            // Done in the route editor confirms the edited route.
            else -> ((value as PlacesEditorView).chanViewAction as Channel2).update { ConfirmAction }
        }
    }
}

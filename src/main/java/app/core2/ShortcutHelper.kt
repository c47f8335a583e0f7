/*
 * Publishes and withdraws the app's two launcher shortcuts for the saved home and work addresses.
 * updateShortcuts replaces the whole dynamic shortcut list with one shortcut per place, built by
 * createShortcut, and removeShortcuts deletes those two by id. Both methods do nothing when
 * ShortcutManager is not available.
 */
package app.core2

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.net.Uri
import app.mvi.ChanViewAction
import ua.com.soltetec.executors.AppShortcutsExecutor.EShortcut as ShortcutType
import ua.com.soltetec.client.R

class ShortcutHelper(private val context: Context) {

    fun removeShortcuts() {
        val shortcutManager = context.getSystemService(ShortcutManager::class.java) ?: return
        val shortcuts = listOf(ShortcutType.FavoriteHome.id, ShortcutType.FavoriteWork.id)
        // Only these two ids are removed, so any other dynamic shortcuts stay.
        shortcutManager.removeDynamicShortcuts(shortcuts)
    }

    var channel: ChanViewAction<Any>? = null

    /**
     * Sets the home and work shortcuts; each reads as the saved place when there is one, else as
     * an offer to add it.
     */
    fun updateShortcuts(hasHome: Boolean, hasWork: Boolean) {
        val shortcutManager = context.getSystemService(ShortcutManager::class.java) ?: return
        // Assigning the list replaces every existing dynamic shortcut, so the two shortcuts are
        // published together.
        shortcutManager.dynamicShortcuts = listOf(
            createShortcut(context, ShortcutType.FavoriteHome, hasHome),
            createShortcut(context, ShortcutType.FavoriteWork, hasWork)
        )
    }

    companion object {

        fun createShortcut(context: Context, type: ShortcutType, has: Boolean): ShortcutInfo {
            val dataUri = Uri.Builder().scheme("rideapp.client").authority("appshortcut").appendQueryParameter("type", "fav").appendQueryParameter("event", type.id).build()
            // The short and long labels are the same string, and has picks between the saved
            // place's name and the prompt to add it. The when has no else branch, so each new type
            // needs its own branch here.
            return ShortcutInfo.Builder(context, type.id).setShortLabel(when (type) {
                ShortcutType.FavoriteHome -> context.getString(if (has) R.string.ui_myAddresses_home else R.string.ui_threeDTouchAppShortcut_addHome)
                ShortcutType.FavoriteWork -> context.getString(if (has) R.string.ui_myAddresses_work else R.string.ui_threeDTouchAppShortcut_addWork)
            }).setLongLabel(when (type) {
                ShortcutType.FavoriteHome -> context.getString(if (has) R.string.ui_myAddresses_home else R.string.ui_threeDTouchAppShortcut_addHome)
                ShortcutType.FavoriteWork -> context.getString(if (has) R.string.ui_myAddresses_work else R.string.ui_threeDTouchAppShortcut_addWork)
            }).setDisabledMessage(context.getString(R.string.ui_threeDTouchAppShortcut_applicationNotAvailable)).setIcon(Icon.createWithResource(context, when (type) {
                ShortcutType.FavoriteHome -> R.drawable.ic_launcher_shortcut_home
                ShortcutType.FavoriteWork -> R.drawable.ic_launcher_shortcut_work
            })).setIntent(Intent(Intent.ACTION_VIEW, dataUri)).setRank(type.rank).build()
        }
    }
}

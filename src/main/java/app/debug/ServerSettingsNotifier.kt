package app.debug

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.SharedPreferences
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

object ServerSettingsNotifier {
  var defaultDomain: String = ""
  var defaultBranch: String = ""
  var serverLabel: String = ""
  var preferences: SharedPreferences? = null
  /**
   * Must be assigned before showServerNotification, or lateinit access throws
   * UninitializedPropertyAccessException.
   */
  lateinit var restartActivity: Class<*>
  var domainListener: ((String) -> Unit)? = null
  var resetAction: (() -> Unit)? = null

  fun showServerNotification(context: Activity) {
    ContextCompat.getSystemService(context, NotificationManager::class.java)
      ?.also { manager ->
        val channelId = "3"

        // Creating a channel with an existing id does not add a duplicate, so repeated calls are
        // harmless.
        manager.createNotificationChannel(
          NotificationChannel(
            channelId,
            "Change server url",
            NotificationManager.IMPORTANCE_MIN,
          )
        )

        val intent = PendingIntent.getActivity(
          context,
          987,
          Intent(context, restartActivity).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            putExtra("change_server_url", true)
          },
          PendingIntent.FLAG_IMMUTABLE,
        )

        val notification = NotificationCompat.Builder(context, channelId).apply {
          setOngoing(true)
          setContentTitle("${serverLabel} server branch")
          setSmallIcon(2131167323)
          setContentText(getSavedBranch())
          setContentIntent(intent)
        }
          .build()

        // The fixed id 9 replaces the previous server notification instead of stacking another.
        manager.notify(9, notification)
      }
  }

  /**
   * With no preferences or no saved branch, the sandbox placeholder text is shown.
   */
  fun getSavedBranch(): String = preferences
    ?.getString("api_branch", null)
    ?: " ---- SANDBOX (DEFAULT) ---- "

  fun getSavedDomain(): String = preferences
    ?.getString("api_domain", null)
    ?: defaultDomain

  /**
   * Reports false when preferences are not set.
   */
  fun isRemoteConfigLogEnabled(): Boolean = preferences
    ?.getBoolean("remote_config_log", false)
    ?: false
}

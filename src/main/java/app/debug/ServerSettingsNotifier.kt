package app.debug

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.SharedPreferences
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.bootstrap.BooleanConstants

object ServerSettingsNotifier {
  var sandboxHost: String = ""
  var productionHost: String = ""

  /** The API host of this build's server when none is saved: production or sandbox. */
  val defaultDomain: String
    get() = if (BooleanConstants.IS_PRODUCTION) productionHost else sandboxHost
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

  /** Loads the sandbox branches and hands their names to the callback; none are known here. */
  var onLoadBranches: ((List<String>) -> Unit) -> Unit = { it(emptyList()) }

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

  fun setRemoteConfigLogEnabled(enabled: Boolean) {
    preferences?.edit()?.putBoolean("remote_config_log", enabled)?.apply()
  }

  /**
   * Saves the branch picked in the server dialog: a default entry keeps its label, "SANDBOX: dev"
   * saves "dev" on the sandbox host.
   */
  fun selectBranch(branch: String) {
    val domain = if (branch == " ---- PRODUCTION (DEFAULT) ---- ") productionHost else sandboxHost
    preferences?.edit()
      ?.putString("api_domain", domain)
      ?.putString("api_branch", branch.substringAfter("SANDBOX: "))
      ?.apply()
    onChangeBranch()
  }

  /** Tells the listeners that the saved server changed. */
  fun onChangeBranch() {
    domainListener?.invoke(getSavedDomain())
    resetAction?.invoke()
  }
}

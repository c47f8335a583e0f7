package facebook

import android.content.Context
import app.events.AppEventsHelper
import com.facebook.appevents.AppEventsLogger

/**
 * Facebook app events for builds with a Facebook app id.
 */
class FacebookEventsLogger(context: Context) : AppEventsHelper {
    override val logger: AppEventsLogger = AppEventsLogger.newLogger(context)
}

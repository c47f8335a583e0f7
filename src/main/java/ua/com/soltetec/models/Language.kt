/*
 * Lists the selectable app languages, each pairing a locale code with a settings label resource.
 * SYSTEM's empty code makes languageCode resolve, on every read, to the first locale of the
 * device's system configuration.
 */
package ua.com.soltetec.models

import android.content.res.Resources
import androidx.core.os.ConfigurationCompat
import ua.com.soltetec.client.R

/**
 * textResId is declared var, so assigning it changes the single shared constant for the whole
 * process.
 */
enum class Language(val code: String, var textResId: Int) {
   SYSTEM("", R.string.ui_settings_language_system),
   ENGLISH("en", R.string.ui_settings_language_en),
   RUSSIAN("ru", R.string.ui_settings_language_ru),
   UKRAINIAN("uk", R.string.ui_settings_language_uk),
   AZERBAIJANI("az", R.string.ui_settings_language_az),
   FRENCH("fr", R.string.ui_settings_language_fr),
   GERMAN("de", R.string.ui_settings_language_de),
   POLISH("pl", R.string.ui_settings_language_pl),
   TURKISH("tr", R.string.ui_settings_language_tr),
   SLOVAK("sk", R.string.ui_settings_language_sk),
   KYRGYZ("ky", R.string.ui_settings_language_ky),
   CZECH("cs", R.string.ui_settings_language_cs),
   KAZAKH("kk", R.string.ui_settings_language_kk);

   // An empty code falls back to the system locale's language
   val languageCode
      get() = code.ifEmpty { ConfigurationCompat.getLocales(Resources.getSystem().configuration)[0]!!.language }
}

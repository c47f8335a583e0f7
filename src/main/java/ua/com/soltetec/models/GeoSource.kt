package ua.com.soltetec.models

import androidx.annotation.StringRes
import ua.com.soltetec.client.R

enum class GeoSource(@StringRes val stringResId: Int) {
   OSM(R.string.terms_tech_poweredByOsm),
   SOLTETEC(R.string.terms_tech_poweredBySoltetec),
   GOOGLE(R.string.terms_tech_poweredByGoogle);

   companion object {
      /**
       * Matching is exact and case-sensitive; null or any unknown value falls back to SOLTETEC.
       */
      fun fromString(value: String?): GeoSource {
         return when (value) {
            "osm" -> OSM
            "soltetec" -> SOLTETEC
            "google" -> GOOGLE
            else -> SOLTETEC
         }
      }
      /**
       * Uses the same keys as fromString, but returns null instead of defaulting to SOLTETEC.
       */
      fun fromStringOrNull(value: String?): GeoSource? {
         return when (value) {
            "osm" -> OSM
            "soltetec" -> SOLTETEC
            "google" -> GOOGLE
            else -> null
         }
      }
   }
}

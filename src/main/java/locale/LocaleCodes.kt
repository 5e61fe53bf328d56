package locale

import java.util.Locale

object LocaleCodes {

    /**
     * The locale's language tag, such as "en-US"; no locale gives the default one's.
     */
    fun fromLocale(locale: Locale?): String = (locale ?: Locale.getDefault()).toLanguageTag()
}

/*
 * Maps each supported language to the code strings and flag text used elsewhere, and parses a
 * stored code back to a language, falling back to English.
 */
package language

/**
 * value is a var, so reassigning it changes what getEnumByString matches for that entry.
 */
enum class Language(var value: String) {
    ENGLISH("en"),
    GREEK("el"),
    RUSSIAN("ru"),
    GERMAN("de"),
    ITALIAN("it"),
    FRENCH("fr"),
    SPANISH("es"),
    BULGARIAN("bg");

    /**
     * Returns a language_REGION code; ENGLISH falls to the else branch and gets en_US.
     */
    fun getBrandLanguageCode(): String {
        return when (this) {
            GREEK -> "el_GR"
            RUSSIAN -> "ru_RU"
            GERMAN -> "de_DE"
            ITALIAN -> "it_IT"
            FRENCH -> "fr_FR"
            SPANISH -> "es_ES"
            BULGARIAN -> "bg_BG"
            else -> "en_US"
        }
    }

    /**
     * Same result as getLocaleValue, e.g. GERMAN gives de.
     */
    fun getHttpHeaderLanguage(): String {
        return getLocaleValue()
    }

    /**
     * The when lists all eight entries, so it needs no else branch.
     */
    fun getLanguageUnicode(): String {
        return when (this) {
            GREEK -> "\uD83C\uDDEC\uD83C\uDDF7"
            RUSSIAN -> "\uD83C\uDDF7\uD83C\uDDFA"
            GERMAN -> "\uD83C\uDDE9\uD83C\uDDEA"
            ITALIAN -> "\uD83C\uDDEE\uD83C\uDDF9"
            FRENCH -> "\uD83C\uDDEB\uD83C\uDDF7"
            SPANISH -> "\uD83C\uDDEA\uD83C\uDDF8"
            BULGARIAN -> "\uD83C\uDDE7\uD83C\uDDEC"
            ENGLISH -> "\uD83C\uDDEC\uD83C\uDDE7"
        }
    }

    fun getLocaleValue(): String {
        return when (this) {
            GREEK -> "el"
            RUSSIAN -> "ru"
            GERMAN -> "de"
            ITALIAN -> "it"
            FRENCH -> "fr"
            SPANISH -> "es"
            BULGARIAN -> "bg"
            else -> "en"
        }
    }

    companion object {

        /**
         * A null or unmatched code, such as fr_FR, yields ENGLISH rather than failing.
         */
        fun getEnumByString(value: String?): Language {
            return when (value) {
                ENGLISH.value -> ENGLISH
                GREEK.value -> GREEK
                RUSSIAN.value -> RUSSIAN
                GERMAN.value -> GERMAN
                ITALIAN.value -> ITALIAN
                FRENCH.value -> FRENCH
                SPANISH.value -> SPANISH
                BULGARIAN.value -> BULGARIAN
                else -> ENGLISH
            }
        }
    }
}

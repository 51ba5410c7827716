package app.locale

import java.util.Locale

/**
 * The country the app is built for: its languages (the first is the default), its calling code,
 * and the locale each language takes there. UNKNOWN has no calling code and only English.
 */
enum class Country(val callingCode: String, val languages: List<Language>) {
    EE("+372", listOf(Language.ET, Language.EN, Language.RU)),
    LV("+371", listOf(Language.LV, Language.EN, Language.RU)),
    LT("+370", listOf(Language.LT, Language.EN, Language.RU)),
    UNKNOWN("", listOf(Language.EN));

    /** The calling code, as the login's phone numbers name it. */
    val dialingCode: String
        get() = callingCode

    val defaultLanguage: Language
        get() = languages.first()

    fun isSupported(language: Language): Boolean = language in languages

    /**
     * The language's locale in this country, e.g. Russian in Latvia is ru_LV.
     */
    fun localeFor(language: Language): Locale {
        val lang = if (language == Language.UNKNOWN) defaultLanguage else language
        return if (this == UNKNOWN) Locale(lang.name.lowercase(Locale.ROOT))
        else Locale(lang.name.lowercase(Locale.ROOT), name)
    }
}

/*
 * Stores the chosen language as a string preference and applies it as the locale of the
 * application's resources and of wrapped contexts. Reads parse the stored name back into a
 * Language, and the locale for it comes from the current country. Each locale switch goes through
 * withLocale, which on a real change also replaces the process-wide default Locale.
 */
package app.factory.application

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import app.locale.Country
import app.locale.CountryEndpointDelegate
import app.locale.Language
import app.locale.LanguageRepository
import app.preferences3.AppPreferences
import io.reactivex.Observable
import java.util.Locale

class AppLanguageManager(
    private val configuration: CountryEndpointDelegate,
    private val app: Application,
    appPreferences: AppPreferences
) : LanguageRepository {

    /**
     * The default is worked out once, at construction, from the country and the default locale of
     * that moment; it is only returned while nothing is stored under the key.
     */
    private val languagePreference =
        appPreferences.getStringWithDefault(
            LANGUAGE_PREFERENCE, defaultLanguage(configuration.country())
        )

    override fun saveLanguage(language: Language) {
        languagePreference.set(language.name)
        app.resources.updateLocale(configuration.country().localeFor(language))
    }

    override fun getLanguages(): List<Language> {
        return configuration.country().languages
    }

    override fun getCurrentLanguage(): Language {
        return Language.parse(languagePreference.get() ?: throw IllegalStateException("language preference == null"))
    }

    override fun getCountry(): Country = configuration.country()

    override fun languageChanges(): Observable<Language> {
        return languagePreference.observe().map(Language.Companion::parse)
    }

    override fun wrapContext(context: Context): ContextWrapper {
        // The changed flag from withLocale is dropped, since a configuration context is created in
        // both cases.
        return ContextWrapper(
            context.createConfigurationContext(
                context.resources.configuration.withLocale(
                    configuration.country().localeFor(getCurrentLanguage())
                ).first
            )
        )
    }

    // Uses the system language when the country supports it, otherwise the country's default language.
    private fun defaultLanguage(country: Country): String {
        // withLocale also sets the default Locale, so this reads the last language applied in this
        // process, which need not be the device's.
        val systemLanguage = Language.parse(Locale.getDefault().language)
        return if (country.isSupported(systemLanguage)) systemLanguage.name else country.defaultLanguage.name
    }

    override fun reset() {
        app.resources.updateLocale(configuration.country().localeFor(getCurrentLanguage()))
    }

    companion object {
        private const val LANGUAGE_PREFERENCE = "languagePreference"
    }
}

/** Applies [newLocale] to these resources if it differs from the current locale. */
private fun Resources.updateLocale(newLocale: Locale) {
    // updateConfiguration runs only when withLocale reports that the locale actually changed.
    val (config, changed) = configuration.withLocale(newLocale)
    if (changed) {
        updateConfiguration(config, displayMetrics)
    }
}

/** Switches this configuration and the default locale to [newLocale]; the flag tells whether anything changed. */
@Suppress("DEPRECATION")
private fun Configuration.withLocale(newLocale: Locale): Pair<Configuration, Boolean> {
    // From API N the configuration keeps a locale list whose first entry is the primary locale;
    // older levels expose a single locale field.
    val currentLocale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) locales.get(0) else locale
    var changed = false
    if (currentLocale != newLocale) {
        changed = true
        Locale.setDefault(newLocale)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            setLocale(newLocale)
        } else {
            locale = newLocale
        }
    }
    return this to changed
}

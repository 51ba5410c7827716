/*
 * Serves a fixed country, LV, uppercased with Locale.ROOT so the device locale cannot alter the
 * name given to valueOf.
 */
package app.factory.application

import app.locale.Country
import app.locale.SettingsStore
import java.util.Locale

object DefaultCountryConfiguration : SettingsStore {
    private val configuredCountry = Country.valueOf("lv".uppercase(Locale.ROOT))
    override fun getCountry() = configuredCountry
}

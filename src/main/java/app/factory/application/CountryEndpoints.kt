/*
 * Maps the country from the settings store to login, mobile and web URLs, client ids, client
 * secrets and scopes. Each getter recomputes its value from the store's current country on every
 * read, so nothing here is cached. The per-country lookups are plain companion functions that
 * throw UnsupportedOperationException for any country other than EE, LV and LT, while the three
 * scopes are fixed strings.
 */
package app.factory.application

import app.locale.Country
import app.locale.SettingsReader
import app.locale.SettingsStore

class CountryEndpoints(
    private val countryConfiguration: SettingsStore
) : SettingsReader {

    override val loginEndpoint: String
        get() = loginUrl(countryConfiguration.country)

    override val mobileClientId: String
        get() = mobileClientId(countryConfiguration.country)

    override val mobileClientSecret: String
        get() = mobileClientSecret(countryConfiguration.country)

    /**
     * Scopes are the same in every country, so these getters do not read the store.
     */
    override val mobileScope: String
        get() = mobileScope()

    override val mobileEndpoint: String
        get() = mobileEndpoint(countryConfiguration.country)

    override val mobileEndpointUrl: String
        get() = mobileEndpointUrl(countryConfiguration.country)

    override val ibankClientId: String
        get() = ibankClientId(countryConfiguration.country)

    override val ibankScope: String
        get() = ibankScope()

    override val webEndpoint: String
        get() = webEndpointUrl(countryConfiguration.country)

    override val widgetClientId: String
        get() = widgetClientId(countryConfiguration.country)

    override val widgetScope: String
        get() = widgetScope()

    companion object {
        fun mobileScope() = "MOBILE openid"

        fun ibankScope() = "IBANK openid"

        fun widgetScope() = "MOBILE-WIDGET"

        fun loginUrl(country: Country): String {
            return System.getProperty("belleto.bank.url") ?: "https://" + when (country) {
                Country.EE -> "login.ee.lender.example"
                Country.LV -> "login.lv.lender.example"
                Country.LT -> "login.lt.lender.example"
                else -> throw UnsupportedOperationException("There is no endpoint for country $country")
            }
        }

        fun mobileEndpointUrl(country: Country): String {
            return System.getProperty("belleto.bank.url") ?: "https://" + when (country) {
                Country.EE -> "mobile.ee.lender.example"
                Country.LV -> "mobile.lv.lender.example"
                Country.LT -> "mobile.lt.lender.example"
                else -> throw UnsupportedOperationException("There is no endpoint for country $country")
            }
        }

        // mobileEndpoint and mobileEndpointUrl return the same string for the same country.
        fun mobileEndpoint(country: Country) = mobileEndpointUrl(country)

        fun webEndpointUrl(country: Country): String {
            // The same system property overrides the login, mobile and web URLs alike, so one
            // value redirects all three.
            return System.getProperty("belleto.bank.url") ?: "https://" + when (country) {
                Country.EE -> "www.ee.lender.example"
                Country.LV -> "www.lv.lender.example"
                Country.LT -> "www.lt.lender.example"
                else -> throw UnsupportedOperationException("There is no endpoint for country $country")
            }
        }

        // Client ids and secrets have no override, so these throw for a country outside EE, LV and
        // LT.
        fun mobileClientId(country: Country): String {
            return when (country) {
                Country.EE -> "MOBILE_CLIENT_ID_EE"
                Country.LV -> "MOBILE_CLIENT_ID_LV"
                Country.LT -> "MOBILE_CLIENT_ID_LT"
                else -> throw UnsupportedOperationException("There is no authorization client id for country $country")
            }
        }

        fun mobileClientSecret(country: Country): String {
            return when (country) {
                Country.EE -> "MOBILE_CLIENT_SECRET_EE"
                Country.LV -> "MOBILE_CLIENT_SECRET_LV"
                Country.LT -> "MOBILE_CLIENT_SECRET_LT"
                else -> throw UnsupportedOperationException("There is no authorization client secret for country $country")
            }
        }

        fun ibankClientId(country: Country): String {
            return when (country) {
                Country.EE -> "IBANK_CLIENT_ID_EE"
                Country.LV -> "IBANK_CLIENT_ID_LV"
                Country.LT -> "IBANK_CLIENT_ID_LT"
                else -> throw UnsupportedOperationException("There is no ibank jump client id for country $country")
            }
        }

        fun widgetClientId(country: Country): String {
            return when (country) {
                Country.EE -> "WIDGET_CLIENT_ID_EE"
                Country.LV -> "WIDGET_CLIENT_ID_LV"
                Country.LT -> "WIDGET_CLIENT_ID_LT"
                else -> throw UnsupportedOperationException("There is no scoped authorization client id for country $country")
            }
        }
    }
}

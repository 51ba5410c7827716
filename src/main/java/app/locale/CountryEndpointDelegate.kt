package app.locale

/**
 * Combines two sources. The country comes from the store, and every endpoint and credential getter
 * forwards unchanged to the reader.
 */
public class CountryEndpointDelegate public constructor(country: SettingsStore, endpoint: SettingsReader) : SettingsReader, SettingsStore {
    private val country_: SettingsStore
    private val endpoint_: SettingsReader
    init {
        this.country_ = country
        this.endpoint_ = endpoint
    }
    /**
     * This is the only value taken from the country store.
     */
    override fun getCountry(): Country {
        return this.country_.getCountry()
    }
    /**
     * Each endpoint getter passes straight through, so changing endpoints never touches country
     * handling.
     */
    override fun getBaseUrl(): String {
        return this.endpoint_.getBaseUrl()
    }
    override fun getAuthUrl(): String {
        return this.endpoint_.getAuthUrl()
    }
    override fun getSoapUrl(): String {
        return this.endpoint_.getSoapUrl()
    }
    override fun getPushUrl(): String {
        return this.endpoint_.getPushUrl()
    }
    override fun getCertificate(): String {
        return this.endpoint_.getCertificate()
    }
    override fun getPinningKey(): String {
        return this.endpoint_.getPinningKey()
    }
    override fun getApiKey(): String {
        return this.endpoint_.getApiKey()
    }
    override fun getClientId(): String {
        return this.endpoint_.getClientId()
    }
    override fun getClientSecret(): String {
        return this.endpoint_.getClientSecret()
    }
    override fun getRedirectUrl(): String {
        return this.endpoint_.getRedirectUrl()
    }
    override fun getEnvironment(): String {
        return this.endpoint_.getEnvironment()
    }
}

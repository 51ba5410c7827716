/*
 * Combines a country source and an endpoint reader into one settings object. The country is read
 * from the SettingsStore, and every URL, key and client value comes from the SettingsReader.
 * Beyond the interface getters, it offers short aliases that forward to those getters or to other
 * members, under the names its callers expect.
 */
package app.locale

/**
 * SettingsReader is delegated to endpoint, and the explicit overrides below forward to that same
 * object, so both paths give identical values.
 */
public class CountryEndpointDelegate public constructor(country: SettingsStore, endpoint: SettingsReader) : SettingsReader by endpoint, SettingsStore {
    private val country_: SettingsStore
    private val endpoint_: SettingsReader
    init {
        this.country_ = country
        this.endpoint_ = endpoint
    }
    /**
     * This is the only member served by the country store; all other values come from the endpoint
     * reader.
     */
    override fun getCountry(): Country {
        return this.country_.getCountry()
    }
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

    // The forms the callers use: the web bank, the backend (GraphQL), login and biometric servers.
    override fun country(): Country = getCountry()
    fun baseUrl(): String = getBaseUrl()
    /**
     * backendUrl and biometricAuthenticationUrl return the same value, so changing that one
     * endpoint moves both.
     */
    fun backendUrl(): String = mobileEndpointUrl
    fun authenticationUrl(): String = getAuthUrl()
    fun biometricAuthenticationUrl(): String = mobileEndpointUrl
    fun clientId(): String = getClientId()
    fun scope(): String = mobileScope
    fun redirectUrl(): String = getRedirectUrl()
    /**
     * Built on each call by appending the fixed OAuth token path to getAuthUrl(), so it always
     * follows whatever auth URL the reader currently returns.
     */
    fun tokenUrl(): String = "${getAuthUrl()}/auth/oauth/v2/token"
    /**
     * endpoint(), getEndpoint() and ibankBaseUrl all return the same web endpoint value.
     */
    fun endpoint(): String = webEndpoint
    fun getEndpoint(): String = webEndpoint
    val authBaseUrl: String get() = loginEndpoint
    val ibankBaseUrl: String get() = webEndpoint
    // The web bank's (IBANK) client and scope, which the jump into the web bank asks for.
    val clientId: String @JvmName("ibankJumpClientId") get() = ibankClientId
    val scope: String get() = ibankScope
}

/** The configuration's country source under the name that the not-logged-in contact screen gives it. */
typealias EndpointConfigurationRepository = CountryEndpointDelegate

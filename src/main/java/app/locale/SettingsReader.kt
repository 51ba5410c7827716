package app.locale

/**
 * The servers' addresses and the OAuth client settings of the configured country
 * (CountryEndpoints gives them). The get* functions derive what CountryEndpointDelegate hands on.
 */
interface SettingsReader {
    val loginEndpoint: String
    val mobileClientId: String
    val mobileClientSecret: String
    val mobileScope: String
    val mobileEndpoint: String
    val mobileEndpointUrl: String
    val ibankClientId: String
    val ibankScope: String
    val webEndpoint: String
    val widgetClientId: String
    val widgetScope: String

    fun getBaseUrl(): String = webEndpoint
    fun getAuthUrl(): String = loginEndpoint
    fun getSoapUrl(): String = mobileEndpoint
    fun getPushUrl(): String = mobileEndpoint
    fun getCertificate(): String = ""
    fun getPinningKey(): String = ""
    fun getApiKey(): String = ""
    fun getClientId(): String = mobileClientId
    fun getClientSecret(): String = mobileClientSecret
    fun getRedirectUrl(): String = "$loginEndpoint/auth/oauth/v3/authorize/callback"
    fun getEnvironment(): String = mobileEndpoint
}

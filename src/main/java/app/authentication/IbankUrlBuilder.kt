/*
 * Builds two kinds of URL from the country endpoint configuration. One is an OAuth authorize URL
 * on the auth host. The other is an ibank page URL that combines the caller's path, query and
 * fragment with the current app language.
 */
package app.authentication

import app.domain.UrlComponents
import app.factories.authentication.PinEncryptor
import app.locale.CountryEndpointDelegate
import app.locale.Language
import app.locale.LanguageRepository
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class IbankUrlBuilder(
  private val configuration: CountryEndpointDelegate,
  private val appPreferenceRepository: LanguageRepository
) : PinEncryptor {

  /**
   * checkNotNull throws IllegalStateException when authBaseUrl does not parse. A null idTokenHint
   * still adds id_token_hint, as a name with no value.
   */
  override fun encryptPin(ibankRedirectUrl: String, idTokenHint: String?): String {
    return checkNotNull(configuration.authBaseUrl.toHttpUrlOrNull()).newBuilder()
        .addPathSegments("auth/oauth/v3/authorize")
        .addQueryParameter(
            "redirect_uri", ibankRedirectUrl)
        .addQueryParameter("client_id", configuration.clientId)
        .addQueryParameter("scope", configuration.scope)
        .addQueryParameter("id_token_hint", idTokenHint)
        .addQueryParameter("response_type", "code")
        .build()
        .toString()
  }

  override fun encryptPinFor(
    urlComponents: UrlComponents,
    idTokenHint: String?
  ): String {

    val ibankBaseUrl = configuration.ibankBaseUrl

    // Each supported language maps to a three-letter ibank code, so LV gives LAT. UNKNOWN fails
    // the whole build with IllegalStateException.
    val languageCode = when (appPreferenceRepository.getCurrentLanguage()) {
      Language.EN -> "ENG"
      Language.RU -> "RUS"
      Language.ET -> "EST"
      Language.LV -> "LAT"
      Language.LT -> "LIT"
      Language.UNKNOWN -> throw IllegalStateException("Ibank language code is unknown for country UNKNOWN")
    }

    val baseUrl = ibankBaseUrl.toHttpUrlOrNull() ?: throw IllegalArgumentException("Malformed ibank base url")

    val builder = baseUrl.newBuilder()
        .addPathSegments(trimLeadingSlash(urlComponents))
        .addQueryParameter("language", languageCode)

    // Query order is fixed: language first, then customer only when a hint exists, then the
    // caller's parameters in their iteration order.
    if (idTokenHint != null) {
      builder.addQueryParameter("customer", idTokenHint)
    }
    urlComponents.queryParameters.forEach { (key, value) ->
      builder.addQueryParameter(key, value)
    }
    builder.fragment(urlComponents.fragment)

    return builder.build().toString()
  }

  /**
   * Drops at most one leading slash, so "/cards" becomes "cards" while "//cards" keeps one slash.
   */
  fun trimLeadingSlash(urlComponents: UrlComponents) =
    if (urlComponents.path.startsWith("/")) urlComponents.path.drop(1) else urlComponents.path
}

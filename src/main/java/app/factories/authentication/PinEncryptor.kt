package app.factories.authentication

import app.domain.UrlComponents

/**
 * Encrypts a PIN for a given realm or URL components.
 */
interface PinEncryptor {
    fun encryptPin(ibankRedirectUrl: String, idTokenHint: String?): String
    fun encryptPinFor(urlComponents: UrlComponents, idTokenHint: String?): String

    /** encryptPinFor under the name the internet bank jump calls it by: the page's address for a customer. */
    fun getIbankRedirectUrl(urlComponents: UrlComponents, customerId: String?): String =
        encryptPinFor(urlComponents, customerId)

    /** encryptPin under the name the internet bank jump calls it by: the page through a login with the id token. */
    fun getAuthenticatedJumpUrl(ibankRedirectUrl: String, idToken: String?): String =
        encryptPin(ibankRedirectUrl, idToken)
}

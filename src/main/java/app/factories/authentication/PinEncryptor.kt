package app.factories.authentication

import app.domain.UrlComponents

/**
 * Encrypts a PIN for a given realm or URL components.
 */
interface PinEncryptor {
    fun encryptPin(pin: String, realm: String): String
    fun encryptPinFor(components: UrlComponents, pin: String): String
}

/*
 * Tells header messages apart from body messages, so callers can keep only headers.
 */
package app.factories.authentication

internal object HeaderMessageFilter {

    fun isHeaderMessage(message: LoginResult.Message): Boolean =
        message is LoginResult.Message.HeaderMessage
}

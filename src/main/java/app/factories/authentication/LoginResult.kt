/*
 * Represents a login outcome: success, failure with an optional error, or a challenge with an
 * optional code, each carrying header and body messages.
 */
package app.factories.authentication

sealed class LoginResult {

    abstract val messages: List<Message>

    class Success(
        @Suppress("UNUSED_PARAMETER") sessionMetadata: SessionMetadata,
        override val messages: List<Message>
    ) : LoginResult()

    /**
     * With no error, toAuthState maps this to AuthState.Messages instead of Failure.
     */
    class LoginFailure(
        val error: Throwable? = null,
        override val messages: List<Message> = emptyList()
    ) : LoginResult()

    class ChallengeRequired(
        val challengeCode: String?,
        override val messages: List<Message>
    ) : LoginResult()

    sealed class Message {

        abstract val text: String

        class HeaderMessage(override val text: String) : Message()

        class BodyMessage(override val text: String) : Message()
    }
}

/*
 * An action on an assistant message: each kind has an id, a label and one target, which is a URL,
 * email, phone number or dialog reason.
 */
package app.assistant

import app.domain.UrlComponents
import functional.util.Either

sealed class MessageAction {

    abstract val id: String
    abstract val label: String
    data class UrlMessageAction(override val id: String, override val label: String, val url: Either<UrlComponents, String>) : MessageAction()
    data class EmailMessageAction(override val id: String, override val label: String, val email: String) : MessageAction()
    data class PhoneMessageAction(override val id: String, override val label: String, val number: String) : MessageAction()
    /**
     * RouteActionRunnable has no branch for this kind, so running it opens nothing.
     */
    data class DialogMessageAction(override val id: String, override val label: String, val reason: String) : MessageAction()

}

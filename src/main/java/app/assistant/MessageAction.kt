package app.assistant

import app.domain.UrlComponents
import functional.util.Either

/**
 * All actions share id and label; each subtype adds exactly one payload field.
 */
sealed class MessageAction {

    abstract val id: String
    abstract val label: String
    /**
     * The url is either parsed UrlComponents or a raw string; showUrl takes both.
     */
    data class MessageActionUrl(override val id: String, override val label: String, val url: Either<UrlComponents, String>) : MessageAction()
    data class MessageActionEmail(override val id: String, override val label: String, val emailAddress: String) : MessageAction()
    data class MessageActionPhone(override val id: String, override val label: String, val phoneNumber: String) : MessageAction()
    data class MessageActionDialog(override val id: String, override val label: String, val payload: String) : MessageAction()

}

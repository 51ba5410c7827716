package app.ibank.jump

import app.domain.UrlComponents

interface IbankUrlHandler {

    /**
     * Takes the url as components, not as a built string.
     */
    fun handleUrlComponents(url: UrlComponents)

    /** handleUrlComponents under the name the transfer screens call. */
    fun toIbank(url: UrlComponents) = handleUrlComponents(url)

    /** handleUrlComponents under the name the savings link handler calls. */
    fun handleUrl(url: UrlComponents) = handleUrlComponents(url)
}

/*
 * View callbacks that open a URL, an email address or a phone number, show loading, or close.
 */
package app.assistant

import app.domain.UrlComponents
import app.router.BaseView
import functional.util.Either

interface ChatRouteView : BaseView {
    fun showUrl(url: Either<UrlComponents, String>)
    fun showEmail(emailAddress: String)
    fun showPhone(phoneNumber: String)
    fun showLoading()
    fun close()
}

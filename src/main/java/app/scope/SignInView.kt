package app.scope

import app.domain.UrlComponents
import app.router.BaseView

interface SignInView : BaseView {
    fun clearInput()
    fun submitPhoneNumber(phoneNumber: String)
    /**
     * isRedirect defaults to false. Only UrlRedirectAction passes true.
     */
    fun toIbank(urlComponents: UrlComponents, isRedirect: Boolean = false)
    fun submitEmail(
        email: String,
        username: String?,
        verificationCode: String?
    )
}

/** The contact actions' view under the name that the not-logged-in contact screen gives it. */
typealias SignInNavigator = SignInView

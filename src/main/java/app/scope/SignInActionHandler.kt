/*
 * Applies a SignInAction to the sign-in view it is paired with. It works as a ResultMapper, so map
 * simply forwards to handleAction, and every case ends in exactly one view call.
 */
package app.scope

import app.router.ResultMapper

class SignInActionHandler : ResultMapper<Pair<SignInAction, SignInView>, Unit> {

    fun handleAction(input: Pair<SignInAction, SignInView>) {
        val (action, signInView) = input
        // The when over the sealed class is exhaustive. UrlRedirectAction sets isRedirect to true,
        // while UrlAction relies on the false default.
        when (action) {
            is SignInAction.PhoneNumberAction -> signInView.submitPhoneNumber(action.phoneNumber)
            is SignInAction.EmailAction -> signInView.submitEmail(
                action.email, action.subject, action.body)
            is SignInAction.UrlAction -> signInView.toIbank(action.urlComponents)
            is SignInAction.UrlRedirectAction -> signInView.toIbank(action.urlComponents, true)
            SignInAction.NoneAction -> signInView.clearInput()
        }
    }

    override fun map(input: Pair<SignInAction, SignInView>) {
        handleAction(input)
    }
}

/*
 * A closed set of requests for the sign-in view. SignInActionHandler maps each case to one view
 * call, and NoneAction clears the input.
 */
package app.scope

import app.domain.UrlComponents

sealed class SignInAction {
  class PhoneNumberAction(
    val phoneNumber: String
  ) : SignInAction()

  class EmailAction(
    val email: String,
    val subject: String?,
    val body: String?
  ) : SignInAction()

  class UrlAction(val urlComponents: UrlComponents) :
    SignInAction()

  class UrlRedirectAction(val urlComponents: UrlComponents) :
    SignInAction()

  object NoneAction : SignInAction()
}

package app.authentication.login

import app.common2.Failure
import app.common2.ViewState
import app.factories.authentication.AuthenticationStatusLabel
import com.belleto.mobile.business.authentication.login.LoginMethod
import functional.util.Optional

/**
 * The defaults give the starting state: login method unknown, paging and method switching allowed,
 * and no messages or errors.
 */
data class LoginViewState(
  val loginMethod: LoginMethod = LoginMethod.UNKNOWN,
  val isPageChangingAllowed: Boolean = true,
  val isLoginMethodChangingEnabled: Boolean = true,
  val explanation: Optional<AuthenticationStatusLabel>? = null,
  override val statusMessage: String? = null,
  override val errorMessage: String? = null,
  override val fatalError: Failure? = null
) : ViewState {

  sealed class LoginViewAction {
    class ExplanationAction(val explanation: Optional<AuthenticationStatusLabel>) : LoginViewAction()
    class LoginMethodAction(val loginMethod: LoginMethod) : LoginViewAction()
    object RetryAction : LoginViewAction()
    object CancelAction : LoginViewAction()
    class ErrorAction(val title: String?, val message: String?) : LoginViewAction()
    object DismissAction : LoginViewAction()
    class FatalErrorAction(val fatalError: Failure?) : LoginViewAction()
    object ContinueAction : LoginViewAction()
  }
}

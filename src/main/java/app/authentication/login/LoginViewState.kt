/*
 * Holds the login view's immutable state, which by default has an unknown login method and no
 * messages, together with the PartialState actions that each describe one change to that state.
 * The status and error messages supply the ViewState primary and secondary messages.
 */
package app.authentication.login

import app.common2.Failure
import app.common2.ViewState
import app.factories.authentication.AuthenticationStatusLabel
import com.belleto.mobile.business.authentication.login.LoginMethod
import functional.util.Optional

data class LoginViewState(
  val loginMethod: LoginMethod = LoginMethod.UNKNOWN,
  val isPageChangingAllowed: Boolean = true,
  val isLoginMethodChangingEnabled: Boolean = true,
  val explanation: Optional<AuthenticationStatusLabel>? = null,
  val statusMessage: String? = null,
  val errorMessage: String? = null,
  override val fatalError: Failure? = null
) : ViewState {

  /** The status message is the one shown first (primary), the error message the other. */
  override val primaryMessage: String? get() = statusMessage
  override val secondaryMessage: String? get() = errorMessage

  /**
   * Object subtypes carry no data, while class subtypes carry the values that the change applies.
   */
  sealed class PartialState {
    class ExplanationAction(val explanation: Optional<AuthenticationStatusLabel>) : PartialState()
    class LoginMethodAction(val loginMethod: LoginMethod) : PartialState()
    object RetryAction : PartialState()
    object CancelAction : PartialState()
    class ErrorAction(val title: String?, val message: String?) : PartialState()
    object DismissAction : PartialState()
    class FatalErrorAction(val fatalError: Failure?) : PartialState()
    object ContinueAction : PartialState()
  }
}

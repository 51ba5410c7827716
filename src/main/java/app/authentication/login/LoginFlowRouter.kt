/*
 * Drives the login screen's navigation by attaching child nodes to this router and removing them
 * in answer to LoginScreen calls. Each show method gives one of the injected builders its data and
 * its matching listener, then attaches the result. The hide and navigation methods remove the
 * children whose type matches one view class. The same listener and view-model fields are passed
 * on every attach.
 */
package app.authentication.login

import app.architect.Router
import app.authentication3.AuthenticationNodeBuilder
import app.biometric6.BiometricAuthNodeBuilder
import app.biometric7.LoginView
import app.common.ViewDetails
import app.common.ViewManager
import app.factories.authentication.AuthStateListener
import app.factories.authentication.AuthenticationCredentials
import app.factories.authentication.AuthenticationView
import app.factories.authentication.AuthenticationViewModel
import app.login.domain.LoginRouter
import app.login.domain.LoginScreen
import app.router.RouterInteractor
import app.wiring.core2.BiometricInformation
import app.wiring.core2.BiometricLoginNodeBuilder
import biometric.authentication.BiometricLoginPresenter
import biometric.authentication.BiometricLoginScreen
import com.belleto.mobile.business.authentication.BiometricResult
import functional.util.Optional

class LoginFlowRouter(
  private val authenticationBuilder: AuthenticationNodeBuilder,
  private val biometricLoginBuilder: BiometricLoginNodeBuilder,
  private val biometricAuthenticationPromptBuilder: BiometricAuthNodeBuilder,
  private val loginAuthenticationStream: AuthenticationViewModel,
  private val authenticationListener: AuthStateListener,
  private val biometricLoginListener: LoginRouter,
  private val biometricAuthenticationPromptListener: BiometricLoginPresenter,
  interactor: RouterInteractor<*>,
  viewDetails: ViewDetails,
  viewManager: ViewManager
) : Router(interactor, view = viewDetails, viewManager = viewManager), LoginScreen {

  /**
   * The current children are checked first, so a call made while a LoginView is already attached
   * does nothing; without this check the biometric login node could be attached twice.
   */
  override fun showLoginMethod(authenticationResult: BiometricResult) = withInspectingChildren {
    val hasLoginView = any { it is LoginView }
    if (hasLoginView.not()) {
      attachChildNow(this@LoginFlowRouter, biometricLoginBuilder
        .setAuthenticationResult(authenticationResult)
        .setListener(biometricLoginListener)
        .build())
    }
  }

  override fun showLoginDetails(authenticationCredentials: AuthenticationCredentials) {
    // Unlike the other attach calls, this one takes the builder's router property instead of
    // calling build().
    attachOnlyChildNow(this, authenticationBuilder
      .setAuthenticationStream(loginAuthenticationStream)
      .setCredentials(authenticationCredentials)
      .setListener(authenticationListener)
      .router)
  }

  /**
   * Only AuthenticationView children are removed, so any other attached node, such as a LoginView,
   * stays in place.
   */
  override fun showLoadingIndicator() = removeChildrenIfNow(this) { it is AuthenticationView }

  override fun navigateToHome() = removeChildrenIfNow(this) { it is LoginView }

  /**
   * The prompt is built with confirmation not required, and an empty customerName goes into
   * BiometricInformation as it is.
   */
  override fun showSavedUsers(customerName: Optional<String>) = attachOnlyChildNow(this, biometricAuthenticationPromptBuilder
    .setInformation(BiometricInformation(customerName))
    .setConfirmationRequired(false)
    .setListener(biometricAuthenticationPromptListener)
    .build())

  override fun hideSavedUsers() = removeChildrenIfNow(this) { it is BiometricLoginScreen }

}

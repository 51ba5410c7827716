package app.authentication.login

import app.common.ValueConsumer
import io.reactivex.Observable

/**
 * The view takes LoginViewState values and reports each button click as a Unit on its own stream.
 */
interface LoginViewContract : ValueConsumer<LoginViewState> {

  /**
   * Triggered when the Forgot password button is clicked
   *
   * @return Observable to stream forgot button clicks
   */
  fun observeForgotPassword(): Observable<Unit>

  /**
   * Triggered when the Login Entered button is clicked
   *
   * @return Observable to stream login entered button clicks
   */
  fun observeLoginClicks(): Observable<Unit>

  /**
   * Triggered when the Cancel Button is clicked.
   *
   * @return Observable to stream Cancel button clicks
   */
  fun observeCancelClicks(): Observable<Unit>

  /** Emits once the login methods are laid out on the screen. */
  fun observeRender(): Observable<Unit>

  /** Clicks that dismiss the shown message. */
  fun observeMessageDismissClicks(): Observable<Unit>

  /** Presses of the back button while the screen shows. */
  fun observeBackClicks(): Observable<Unit>
}

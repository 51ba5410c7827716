/*
 * Connects the biometric login screen to its presenter. It builds the signing object for the
 * prompt, reports cancellations, tells the screen whether the activity is resumed, and turns
 * prompt outcomes into results for the listener. A successful prompt passes its signature on only
 * after root detection finds nothing. On a rooted device, or after failures that leave biometrics
 * unusable, biometrics are disabled before a failure is reported.
 */
package com.belleto.mobile.business.biometric.authentication

import android.security.keystore.KeyPermanentlyInvalidatedException
import app.biometric4.BiometricAuthResult
import app.biometric4.BiometricRepository
import app.biometric7.LoginFailure as BiometricsDisabledReason
import app.crypto.CryptoService
import app.device3.ActivityLifecycleEvent
import app.device3.LifecycleSource
import app.device3.RootDetection
import app.router.RouterInteractor
import app.router.StreamProvider
import b40.b_2
import b40.j_2
import b40.o_2
import b40.w_2
import biometric.authentication.BiometricLoginPresenter
import biometric.authentication.BiometricLoginScreen
import biometric.authentication.BiometricLoginView
import com.belleto.mobile.business.authentication.BiometricResult as BiometricAuthenticationResult
import functional.util.Absent
import functional.util.Either
import functional.util.Optional
import functional.util.Some
import functional.util.left
import functional.util.right
import functional.util.subscribeBy
import java.security.Signature
import java.security.UnrecoverableKeyException
import java.util.concurrent.TimeUnit

class BiometricAuthenticationPromptInteractorImpl(
  private val cryptoRepository: CryptoService,
  private val biometricRepository: BiometricRepository,
  private val activityLifecycleMonitor: LifecycleSource,
  private val isDeviceRooted: StreamProvider<w_2<Optional<RootDetection>>>,
  private val disableBiometrics: StreamProvider<b_2>,
  private val listener: BiometricLoginPresenter
) : RouterInteractor<BiometricLoginScreen>(), BiometricLoginView {

  /**
   * Fetches the signature for the repository's key base name; a Right value is passed on, while a
   * Left value is routed as an error and reported to the listener as a failure instead.
   */
  override fun createSignatureSingle(): j_2<Signature> {
    return j_2.i {
      val signature = cryptoRepository.getSignature(biometricRepository.getBiometricKeyBaseName())
      when (signature) {
        is Either.Right -> {
          it.c(signature.value)
        }
        is Either.Left -> {
          // Example: a generic signing error on a device where biometrics are no longer available
          // gives NO_BIOMETRICS; the same error with biometrics available gives SIGNING_ERROR.
          val error = signature.value
          // The error view is skipped when routeOrNull returns null, but the listener below is
          // still told.
          routeOrNull()?.showError(error)
          // only key errors invalidate biometrics; other errors may be temporary
          listener.biometricAuthenticationResultReceived(BiometricAuthenticationResult.Failed(
              when (error) {
                is KeyPermanentlyInvalidatedException, is UnrecoverableKeyException -> BiometricAuthenticationResult.BiometricError.INVALID_KEY
                else -> if (!biometricRepository.isBiometricAvailable()) BiometricAuthenticationResult.BiometricError.NO_BIOMETRICS else BiometricAuthenticationResult.BiometricError.SIGNING_ERROR
              }.right()
          ))
          it.b()
        }
      }
    }
  }

  /**
   * A user cancellation is reported as a failure with USER_CANCELED on the Right side, and
   * biometrics stay enabled.
   */
  override fun cancelAuthentication() {
    listener.biometricAuthenticationResultReceived(BiometricAuthenticationResult.Failed(
        BiometricAuthenticationResult.BiometricError.USER_CANCELED.right()))
  }

  /**
   * The check st >= PAUSE relies on the declaration order of ActivityLifecycleEvent, so PAUSE and
   * every event declared after it count as pausing; each passing event becomes true only when it
   * is RESUME.
   */
  override fun observeResumedState(): o_2<Boolean> {
    return activityLifecycleMonitor
        .observeLifecycleEvents()
        .L0 { state ->
          // first and pausing events pass at once, others only after 200 ms without a new event
          o_2.y0(
              state.o1(1L),
              state.X0(1L).X { st -> st >= ActivityLifecycleEvent.PAUSE },
              state.X0(1L).A(200L, TimeUnit.MILLISECONDS)
          )
        }
        .w0 { state -> state == ActivityLifecycleEvent.RESUME }
        .J()
  }

  override fun authenticate(event: BiometricAuthResult) {
    when (event) {
      is BiometricAuthResult.Authenticated -> {
        // The listener's biometricAuthenticationStarted is called within this chain, and an absent
        // root reason turns the prompt's signature into a SignedResult.
        addDisposableOnMain(isDeviceRooted()
            .o { listener.biometricAuthenticationStarted() }
            .t { rootReason ->
              when (rootReason) {
                Absent -> w_2.z(BiometricAuthenticationResult.SignedResult(event.signature))
                is Some -> {
                  // The progress view appears only while biometrics are still available. Failed
                  // carries a root reason as Left, whereas biometric errors elsewhere in this
                  // class go on the Right.
                  val progressRequest = BiometricsDisabledReason.Rooted(rootReason.value)
                  if (biometricRepository.isBiometricAvailable()) {
                    routeOrNull()?.showProgress(progressRequest)
                  }
                  disableBiometrics()
                      .h(w_2.z(BiometricAuthenticationResult.Failed(rootReason.value.left())))
                }
              }
            }
            .subscribeBy(onSuccess = listener::biometricAuthenticationResultReceived))
      }
      is BiometricAuthResult.Failed -> {
        addDisposableOnMain(
            when (event.reason) {
              // These four reasons leave biometrics unusable, so they are disabled before the
              // failure is reported; any other reason reports as soon as its branch completes.
              BiometricAuthenticationResult.BiometricError.NO_BIOMETRICS,
              BiometricAuthenticationResult.BiometricError.HW_NOT_PRESENT,
              BiometricAuthenticationResult.BiometricError.INVALID_KEY,
              BiometricAuthenticationResult.BiometricError.NO_SPACE -> {
                val progressRequest = BiometricsDisabledReason.Unknown
                if (biometricRepository.isBiometricAvailable()) {
                  routeOrNull()?.showProgress(progressRequest)
                }
                disableBiometrics()
              }
              else -> b_2.j()
            }.subscribeBy(onComplete = {
              listener.biometricAuthenticationResultReceived(BiometricAuthenticationResult.Failed(
                  event.reason.right()))
            })
        )
      }
      is BiometricAuthResult.HelpRequired -> Unit
    }
  }
}

/*
 * Turns a biometric authentication outcome into a SignatureResult for the SignatureCallback given
 * at construction. On activation the router shows the signing screen. showAuthenticated hides that
 * screen, then does one of three things: it confirms a signed result with the wallet before
 * reporting success, or it maps a failure reason to a retryable error with or without reset, or it
 * maps the failure to cancellation.
 */
package com.belleto.mobile.business.cards.wallet.payment.auth

import biometric.authentication.BiometricLoginPresenter
import com.belleto.mobile.business.authentication.BiometricResult
import com.belleto.mobile.business.authentication.BiometricResult.BiometricError
import functional.util.Either
import functional.subscribeBy
import app.router.RouterInteractor
import signature.SignatureCallback
import signature.SignatureResult
import signature.SignatureView
import app.wallet4.WalletRepository

class WalletPaymentAuthenticationInteractorImpl(
    private val walletRepository: WalletRepository,
    private val listener: SignatureCallback
) : RouterInteractor<SignatureView>(), BiometricLoginPresenter {

    override fun onActivate() {
        route().showSigning()
    }

    override fun showAuthenticated(result: BiometricResult) {
        // routeOrNull is used here rather than route(), so hiding is skipped when no router is
        // returned, and the outcome below is still reported to the listener.
        routeOrNull()?.hideSigning()

        // For a signed result, completion of authenticatePayment reports Success with the
        // signature, while any error from that call is reported as Cancelled rather than passed
        // on.
        when (result) {
            is BiometricResult.SignedResult -> {
                // Report the signature only once the wallet has accepted the authentication
                disposeOnDeactivate(
                    walletRepository
                        .authenticatePayment()
                        .subscribeBy(
                            onError = { listener.onSignatureResult(SignatureResult.Cancelled) },
                            onComplete = { listener.onSignatureResult(SignatureResult.Success(result.signature)) }
                        )
                )
            }
            is BiometricResult.Failed -> listener.onSignatureResult(
                when (result.reason) {
                    is Either.Right -> {
                        // Only a Right reason carries a BiometricError; a Left reason of any kind
                        // ends as Cancelled.
                        when (result.reason.value) {
                            // Interruptions such as a cancel or a timeout give a retry without
                            // reset.
                            BiometricError.CANCELED,
                            BiometricError.USER_CANCELED,
                            BiometricError.TIMEOUT -> {
                                SignatureResult.RetryableError(needsReset = false)
                            }
                            BiometricError.LOCKOUT,
                            BiometricError.UNABLE_TO_PROCESS,
                            BiometricError.HW_UNAVAILABLE,
                            BiometricError.VENDOR,
                            BiometricError.SIGNING_ERROR -> {
                                // These errors come back as a retry with needsReset = true.
                                SignatureResult.RetryableError(needsReset = true)
                            }
                            // Errors where the key, hardware or enrolled biometrics can't be used
                            // end the flow with no retry offered.
                            BiometricError.INVALID_KEY,
                            BiometricError.HW_NOT_PRESENT,
                            BiometricError.LOCKOUT_PERMANENT,
                            BiometricError.NO_BIOMETRICS,
                            BiometricError.NO_SPACE -> {
                                SignatureResult.Cancelled
                            }
                        }
                    }
                    is Either.Left -> SignatureResult.Cancelled
                }
            )
        }
    }
}

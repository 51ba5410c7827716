/*
 * Acts as an RxJava Function that turns a lifecycle event into a completable. The completable
 * fetches the customer's pending auth challenge, maps it to external metadata and passes it to the
 * checker interactor's checkChallenge.
 */
package app.factories.biometric

import app.device3.LifecycleState
import io.reactivex.CompletableSource
import biometric.authentication.BiometricChallengeDetailedResult
import com.belleto.mobile.business.biometric.authentication.external.checker.ExternalBiometricAuthCheckerInteractorImpl
import functional.util.Absent
import functional.util.presentValuesOfFlowable
import io.reactivex.functions.Function

class PendingChallengeLoader<T, R>(
    private val impl: ExternalBiometricAuthCheckerInteractorImpl,
    private val customerId: String
) : Function<LifecycleState, CompletableSource> {

    /**
     * The lifecycle state is passed on but is never read by loadChallenge.
     */
    override fun apply(it: LifecycleState): CompletableSource {
        return loadChallenge(it)
    }

    fun loadChallenge(it: LifecycleState): CompletableSource {
        // onErrorReturnItem turns a failed lookup into Absent, the same value a non-success result
        // maps to, so both kinds of outcome reach presentValuesOfFlowable instead of an error.
        return ExternalBiometricAuthCheckerInteractorImpl.biometricAuthorizationRepository(impl)
            .getPendingIbankAuthChallenge(customerId)
            .map(BiometricChallengeDetailedResult::toExternalBiometricAuthMetadata)
            .onErrorReturnItem(Absent)
            .presentValuesOfFlowable()
            .l { metadata -> ExternalBiometricAuthCheckerInteractorImpl.checkChallenge(impl, metadata) }
            .v()
            .w()
    }

}

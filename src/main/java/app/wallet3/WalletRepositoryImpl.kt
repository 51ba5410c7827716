package app.wallet3

import com.sybetra.mtp.MeaCard
import com.sybetra.mtp.MeaCardListener
import com.sybetra.mtp.MeaError
import com.belleto.mobile.business.cards.wallet.onboarding.registration.RegistrationError
import functional.util.Absent
import functional.util.toOptional
import io.reactivex.SingleEmitter

class WalletRepositoryImpl {

    /**
     * Only a RegistrationError whose isRetryable is true passes; any other throwable gives false.
     */
    private object RegistrationErrorPredicate : (Throwable) -> Boolean {

        override fun invoke(it: Throwable): Boolean {
            val regError = it as? RegistrationError

            return regError?.isRetryable ?: false
        }
    }

    /**
     * A failed delete does not fail the Single. It emits false after pushing Absent to the
     * card-changes stream.
     */
    private class DeleteCardListener(
        private val manager: WalletRepositoryImpl,
        private val emitter: SingleEmitter<Boolean>
    ) : MeaCardListener {

        /**
         * Callback for when card delete was successful.
         *
         * @param card the card that was deleted.
         */
        override fun onSuccess(card: MeaCard) {
            // The change stream gets the deleted card before the Single succeeds.
            manager.getAnyCardChangesStream()
                .accept(card.toOptional())

            emitter.onSuccess(true)
        }

        /**
         * Callback for when deleting the card fails.
         *
         * @param e the error reported by the SDK.
         */
        override fun onFailure(e: MeaError) {
            manager.getAnyCardChangesStream()
                .accept(Absent)

            manager.getFirebaseRepository()
                .logError(
                    RuntimeException(
                        "Failure at deleting card. ErrMsg=${e.message}; errorCode=${e.code}"
                    )
                )

            emitter.onSuccess(false)
        }
    }

    /**
     * Behaves the same as DeleteCardListener: it emits true on success and false on failure, never
     * an error.
     */
    private class DeleteCardListener2(
        private val manager: WalletRepositoryImpl,
        private val emitter: SingleEmitter<Boolean>
    ) : MeaCardListener {

        /**
         * Callback for when card delete was successful.
         *
         * @param card the card that was deleted.
         */
        override fun onSuccess(card: MeaCard) {
            manager.getAnyCardChangesStream()
                .accept(card.toOptional())

            emitter.onSuccess(true)
        }

        /**
         * Callback for when deleting the card fails.
         *
         * @param e the error reported by the SDK.
         */
        override fun onFailure(e: MeaError) {
            manager.getAnyCardChangesStream()
                .accept(Absent)

            manager.getFirebaseRepository()
                .logError(
                    RuntimeException(
                        "Failure at deleting card. ErrMsg=${e.message}; errorCode=${e.code}"
                    )
                )

            emitter.onSuccess(false)
        }
    }
}

/*
 * Single source that completes a card digitization through the wallet platform and emits the
 * digitized card's id. WalletRepositoryImpl.digitizeCard creates it after its initialization step
 * and passes the values from that step as card and token ids. On failure, the SDK error code is
 * sorted into an availability error that goes out on the repository's general error stream. The
 * Single then fails with a DigitizationError carrying the SDK message and code, and the failure is
 * reported with logError.
 */
package app.wallet3

import app.device3.RootDetection
import app.wallet4.DigitizationError
import app.wallet4.WalletAvailabilityError.DeviceRooted
import app.wallet4.WalletAvailabilityError.Locked
import app.wallet4.WalletAvailabilityError.NotSupported
import app.wallet4.WalletAvailabilityError.UnknownError
import app.wallet4.WalletGeneralErrorEvent
import com.sybetra.mtp.MeaCard
import com.sybetra.mtp.MeaCompleteDigitizationListener
import com.sybetra.mtp.MeaError
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

class DigitizeCardSingle<T>(
    private val manager: WalletRepositoryImpl,
    private val cardId: String,
    private val tokenId: String
) : SingleOnSubscribe<String> {

    override fun subscribe(emitter: SingleEmitter<String>) {
        // Each subscription gets a fresh listener, so each subscription digitizes once and its
        // result goes only to its own emitter; the current time in milliseconds is passed as
        // longIdentifier.
        manager.getWalletPlatform()
            .completeDigitizationWithDefaults(
                cardId = cardId,
                tokenId = tokenId,
                longIdentifier = System.currentTimeMillis(),
                listener = DigitizeCardListener(
                    emitter = emitter,
                    manager = manager
                )
            )
    }

    private class DigitizeCardListener(
        private val emitter: SingleEmitter<String>,
        private val manager: WalletRepositoryImpl
    ) : MeaCompleteDigitizationListener {

        /**
         * Only the card's id is emitted; digitizeCard then pushes a wallet change so card
         * observers re-read the platform.
         */
        override fun onSuccess(digitizedCard: MeaCard) {
            emitter.onSuccess(digitizedCard.id)
        }

        override fun onRequireAdditionalAuthentication(card: MeaCard) {
            TODO("Additional authentication is not implemented")
        }

        override fun onFailure(error: MeaError) {
            // The first matching branch wins, for example 906 gives NotSupported, 306 gives
            // Locked, 2003 gives DeviceRooted with ROOTED_DEVICE_BIN, and 42 or 2019 fall to
            // UnknownError.
            val availabilityError = when (error.code) {
                902, 903, 909, 906 -> NotSupported
                106, 303, 306, 503 -> Locked
                in 2001..2018 -> DeviceRooted(
                    rootReason = when (error.code) {
                        2007 -> RootDetection.ROOTED_DEVICE_SU
                        2001 -> RootDetection.ROOTED_DEVICE
                        2002 -> RootDetection.ROOTED_DEVICE_BBOX
                        2003 -> RootDetection.ROOTED_DEVICE_BIN
                        2004 -> RootDetection.ROOTED_DEVICE_CLOAK_APPS
                        2005 -> RootDetection.ROOTED_DEVICE_DANG_APPS
                        2006 -> RootDetection.ROOTED_DEVICE_MGM_APPS
                        2008 -> RootDetection.ROOTED_DEVICE_DANG_PROPS
                        2009 -> RootDetection.ROOTED_DEVICE_TEST_KEYS
                        2010 -> RootDetection.ROOTED_DEVICE_ALCATEL
                        2011 -> RootDetection.ROOTED_DEVICE_MEMORY
                        2012 -> RootDetection.ROOTED_DEVICE_PROC
                        2013 -> RootDetection.ROOTED_DEVICE_STRINGS
                        2014 -> RootDetection.ROOTED_DEVICE_FILES
                        2015 -> RootDetection.ROOTED_CONNECTION
                        2016 -> RootDetection.ROOTED_STACKTRACE
                        2017 -> RootDetection.ROOTED_DEBUGGABLE
                        2018 -> RootDetection.ROOTED_BOOTLOADER
                        else -> error("${error.code} is not a root reason -- check your code")
                    }
                )
                else -> UnknownError
            }

            // The classified error is published before the Single fails, so observeGeneralErrors
            // subscribers receive it first; it is flagged as outside a payment transaction.
            manager.getGeneralErrorStream()
                .accept(
                    WalletGeneralErrorEvent(
                        error = availabilityError,
                        inPaymentTransaction = false
                    )
                )

            // The caller gets the raw SDK message and code, not the classified availability error.
            emitter.onError(
                DigitizationError(
                    message = error.message,
                    code = error.code
                )
            )

            // Logging comes after the Single has already failed, so an exception thrown here
            // cannot keep the error from the caller.
            manager.getFirebaseRepository()
                .logError(
                    exception = RuntimeException(
                        "Failure at completeDigitization. " +
                            "ErrorMsg=${error.message}; errorCode=${error.code}"
                    )
                )
        }
    }
}

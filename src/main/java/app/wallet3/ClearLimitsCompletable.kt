/*
 * Completable source used by WalletRepositoryImpl.deleteWallet: when the SDK is ready it calls the
 * platform's unregisterPaymentListener and completes from that call's listener, and otherwise it
 * completes at once. A failure is only logged with its code and still completes, so the deletion
 * chain carries on.
 */
package app.wallet3

import com.sybetra.mtp.MeaError
import com.sybetra.mtp.MeaListener
import functional.util.logw
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe

/**
 * Completable for clearing all limits
 */
class ClearLimitsCompletable(
    private val manager: WalletRepositoryImpl
) : CompletableOnSubscribe {

    override fun subscribe(emitter: CompletableEmitter) {

        if (!manager.getWalletPlatform().isSdkReady) {
            emitter.onComplete()
            return
        }

        manager.getWalletPlatform()
            .unregisterPaymentListener(ClearLimitsListener(emitter))
    }

    private class ClearLimitsListener(
        private val emitter: CompletableEmitter
    ) : MeaListener {

        override fun onSuccess() {
            emitter.onComplete()
        }

        override fun onFailure(e: MeaError) {
            logw("Failed to clear all transaction limits, reason: ${e.code}")
            emitter.onComplete()
        }
    }
}

/*
 * Syncs the mobile app id once on activation, and again whenever the push repository reports a
 * pending push token. After a successful activation it clears the pending flag. Error results and
 * stream errors both end quietly, so the outer subscription keeps running.
 */
package com.belleto.mobile.business.sync

import app.common.view.FeatureView
import app.factories.search.PushRepository
import app.router.RouterInteractor
import app.router.StreamProvider
import functional.util.subscribeBy
import registration.RegistrationResult as MobileAppActivationResult
import io.reactivex.Completable
import io.reactivex.Single

internal class RemoteSyncInteractorImpl(
    private val pushRepository: PushRepository,
    private val syncMobileAppId: StreamProvider<Single<MobileAppActivationResult>>
) : RouterInteractor<FeatureView>() {

    override fun onActivate2() {
        addDisposableOnMain(
                pushRepository
                        .observeHasPendingPushToken()
                        .skip(1)
                        .filter { isTrue(it) }
                        .startWith(true)
                        .switchMapCompletable { activateMobileApp(this, it) }
                        .subscribeBy()
        )
    }

    companion object {

        private fun isTrue(it: Boolean) = it

        private fun activateMobileApp(interactor: RemoteSyncInteractorImpl, it: Boolean) =
            interactor
                .syncMobileAppId()
                .flatMapCompletable { handleActivationResult(interactor, it) }
                .onErrorComplete()

        // A failed activation is not retried here
        private fun handleActivationResult(interactor: RemoteSyncInteractorImpl, it: MobileAppActivationResult) =
            when (it) {
                is MobileAppActivationResult.Success -> Completable.fromAction { clearPendingPushToken(interactor) }
                is MobileAppActivationResult.Error -> Completable.complete()
            }

        private fun clearPendingPushToken(interactor: RemoteSyncInteractorImpl) {
            interactor.pushRepository.setHasPendingPushToken(false)
        }
    }


}

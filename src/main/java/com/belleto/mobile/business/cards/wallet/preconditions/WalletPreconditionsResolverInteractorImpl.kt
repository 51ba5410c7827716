/*
 * Decides what to show for a list of wallet preconditions given at construction, and deletes all
 * wallet cards on some outcomes. Both flags below are computed once when the object is built, so
 * later repository changes are not seen. onActivate picks between an error and the item list,
 * onResume and onPause branch on the same flags, and the onboarding callbacks report back through
 * the listener.
 */
package com.belleto.mobile.business.cards.wallet.preconditions

import app.feature3.FeatureRepository
import app.navigation.ItemListView
import app.navigation.StateListener
import app.confirmation.Flow
import app.router.RouterInteractor
import app.router.StreamProvider
import app.wallet4.WalletPrecondition
import io.reactivex.Completable
import common.subscribeSafely
import lanvorix.WalletOnboardingListener as OnboardingListener

internal class WalletPreconditionsResolverInteractorImpl(
    private val listener: StateListener,
    private val featureRepository: FeatureRepository,
    private val notSatisfiedPreconditions: List<WalletPrecondition>,
    private val deleteAllWalletCards: StreamProvider<Completable>
) : RouterInteractor<ItemListView>(), OnboardingListener, Flow {

    /**
     * When true, this flag decides the outcome in both onActivate and onResume, whatever else the
     * list holds.
     */
    private val hasSecureLockPrecondition =
        notSatisfiedPreconditions.contains(WalletPrecondition.SECURE_LOCK_SCREEN)

    /**
     * True when any listed precondition reports isSatisfied against the feature repository; an
     * empty list gives false.
     */
    private val hasUnsatisfiedPrecondition =
        notSatisfiedPreconditions.any { it.isSatisfied(featureRepository) }

    override fun onActivate() {
        if (hasSecureLockPrecondition) {
            // The deletion runs in the background and is not awaited before the error is shown.
            deleteAllWalletCards.get().subscribeSafely()
            requireRouter().showError()
        } else {
            requireRouter().showItems(
                items = notSatisfiedPreconditions,
                dismissible = !hasUnsatisfiedPrecondition
            )
        }
    }

    override fun onWalletOnboardingCompleted() {
        listener.onStateChanged()
    }

    override fun onWalletOnboardingCanceled() {
        // Cards are deleted before the listener is told the state changed.
        deleteAllWalletCards.get().subscribeSafely()
        listener.onStateChanged()
    }

    override fun onResume() {
        if (hasSecureLockPrecondition) {
            listener.onStateChanged()
        } else {
            requireRouter().hideLoading()
        }
    }

    override fun onPause() {
        if (hasUnsatisfiedPrecondition) {
            deleteAllWalletCards.get().subscribeSafely()
        }

        listener.onStateChanged()
    }
}

/*
 * Intro step of onboarding. On activation, only stage 0 asks the ProgressView listener to refresh.
 * When a session starts, it checks each extra item's feature in FeatureRepository, marks the
 * undiscovered ones as seen and shows them through the router's showAccountNumbers. With no extra
 * items it shows an empty list at once, without querying the repository.
 */
package com.belleto.mobile.business.onboarding.intro

import b40.w_2
import app.feature3.FeatureRepository
import functional.util.subscribeBy
import app.router.RouterInteractor
import app.onboarding3.ProgressView
import app.factories.onboarding.AccountListView
import app.factories.onboarding.SessionView

internal class OnboardingIntroInteractorImpl(
    private val featureRepository: FeatureRepository,
    private val stage: Int,
    private val extraItemIds: List<String>,
    private val listener: ProgressView
) : RouterInteractor<AccountListView>(),
    SessionView,
    ProgressView {

    override fun onActivate() {
        if (stage == 0)
            listener.refresh()
    }

    override fun onSessionStarted() {
        if (extraItemIds.isNotEmpty()) {
            addDisposable(
                w_2
                    .Y(extraItemIds.map {
                        featureRepository.isFeatureDiscovered(it)
                    }) {
                        // Keeps only the items whose feature has not been discovered yet
                        it
                            .mapIndexed { index, discovered ->
                                val itemId = extraItemIds[index]
                                // The results line up by index with extraItemIds. For example, ids
                                // [a, b] with results [true, false] keep only b.
                                if (discovered as Boolean) null else itemId
                            }
                            .filterNotNull()
                    }
                    .subscribeBy(
                        onSuccess = {
                            it.forEach {
                                // Only the items shown in this call are marked as seen, so they
                                // are filtered out on the next session start.
                                featureRepository.markFeatureSeen(it)
                            }

                            requireRouter().showAccountNumbers(it)
                        }
                    )
            )
        }
        else {
            requireRouter().showAccountNumbers(listOf())
        }
    }

    override fun refresh() =
        listener.refresh()
}

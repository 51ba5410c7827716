/*
 * Queues feature promotion requests and releases them to the view one at a time, unless promotions
 * from the PEGA source are available. onActivate wires two subscriptions: requests whose feature
 * is not yet promoted go into pendingRequests, and each active feature removes its requests and
 * clears blockingRequest. Each change pings pendingRequestChangeStream, which
 * observePromotionRequests listens to. blockingRequest stays true from the moment one request is
 * released until an active feature arrives, so only one request is shown at a time. Taps and
 * dismissals are passed on to the repository and the stream.
 */
package com.belleto.mobile.business.overview.plugins.promotion

import app.router.ResultMapper
import app.router.RouterInteractor
import app.factories.core3.SelectedCustomer
import app.feature3.FeatureRepository
import zendano.FeaturePromotionRequest
import zendano.FeaturePromotionStream
import prilaren.PluginRegistry
import app.overview.promotion.FeaturePromotionPlugin
import app.overview.promotion.FeaturePromotionView
import m9.c_2 as PublishRelay
import io.reactivex.Observable
import functional.util.Absent
import functional.util.Optional
import functional.util.safeSubscribe
import functional.util.toOptional
import java.util.concurrent.ConcurrentLinkedDeque
import java.util.concurrent.atomic.AtomicBoolean

class DraleZoInteractorImpl(
    internal val featureRepository: FeatureRepository,
    private val featurePromotionStream: FeaturePromotionStream,
    private val pluginManager: PluginRegistry,
    private val selectedCustomer: SelectedCustomer,
    private val observePegaFeaturePromotionAvailable: ResultMapper<String, Observable<Boolean>>
) : RouterInteractor<FeaturePromotionPlugin>(), FeaturePromotionView {

    /**
     * push adds at the head, so peekLast returns the oldest pending request.
     */
    internal val pendingRequests = ConcurrentLinkedDeque<FeaturePromotionRequest>()
    /**
     * Each accept makes observePromotionRequests check the queue again; it carries no data.
     */
    internal val pendingRequestChangeStream = PublishRelay.create<Unit>()
    /**
     * True while a released request has not yet been answered by an active feature.
     */
    internal val blockingRequest = AtomicBoolean(false)

    override fun onActivate() {
        featurePromotionStream.observeRequests()
            .flatMap { request ->
                featureRepository
                    .isFeaturePromoted(request.featureKey)
                    .toObservable()
                    .filter(Boolean::not)
                    .map { request }
            }
            .safeSubscribe { request ->
                pendingRequests.let {
                    // Requests are compared by equality, so a repeated request is queued only
                    // once.
                    if (request !in it) {
                        it.push(request)
                        pendingRequestChangeStream.accept(Unit)
                    }
                }
            }
            .untilInteractorDeactivated()

        // An active feature ends the current promotion, so its requests are dropped and the next
        // one may be released.
        featurePromotionStream.observeActiveFeature()
            .safeSubscribe { featureKey ->
                pendingRequests.removeAll { it.featureKey == featureKey }
                blockingRequest.set(false)
                pendingRequestChangeStream.accept(Unit)
            }
            .untilInteractorDeactivated()

        // Called only after both subscriptions exist, so requests raised by plugins are not
        // missed.
        pluginManager.activate(requireRouter())
    }

    override fun observePromotionRequests(): b40.o_2<Optional<FeaturePromotionRequest>> {
        return b40.o_2.from(observePegaFeaturePromotionAvailable(selectedCustomer.id)
            .switchMap { pegaFeaturePromotionAvailable ->
                // Local promotions stay hidden while PEGA offers are available
                return@switchMap if (!pegaFeaturePromotionAvailable) {
                    pendingRequestChangeStream
                        .flatMap {
                            // This succeeds only when nothing is blocking, and it sets the flag to
                            // whether something is queued. For example, A then B are queued as [B,
                            // A]; A is emitted and the flag is set; B waits until A's active
                            // feature resets the flag and pings. With an empty queue the flag
                            // stays false, and peekLast yields null for toOptional.
                            return@flatMap if (blockingRequest.compareAndSet(false, pendingRequests.isNotEmpty())) {
                                Observable.just(pendingRequests.peekLast().toOptional())
                            } else Observable.empty()
                        }
                } else {
                    // switchMap drops the queue subscription here, so no local request is emitted
                    // while PEGA is available.
                    Observable.just(Absent)
                }
            }
            // Initial value so that subscribers are not kept waiting for a first request
            .startWith(Absent))
    }

    override fun openPromotionTarget(featureKey: String) {
        // The repository is cleared before the stream hides the feature.
        featureRepository.clearFeature(featureKey)
        featurePromotionStream.hideFeature(featureKey)
    }

    override fun dismissPromotion(featureKey: String) {
        featurePromotionStream.markFeatureSeen(featureKey)
    }
}

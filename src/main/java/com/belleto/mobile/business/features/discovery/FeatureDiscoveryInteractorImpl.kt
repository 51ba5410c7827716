package com.belleto.mobile.business.features.discovery

import io.reactivex.Observable
import app.discovery2.FeatureDiscoveryInteractor
import app.discovery2.DiscoveryRequestSource
import app.discovery2.DiscoveryScreen
import app.discovery2.FeatureDiscoveryRequest
import app.feature3.FeatureRepository
import app.pubsub.c_2
import app.router.RouterInteractor
import functional.util.Absent
import functional.util.presentValuesOfObservable
import functional.util.subscribeToResult
import functional.util.toOptional
import java.util.concurrent.ConcurrentLinkedDeque
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Queues feature discovery requests that the user has not seen and hands them out one at a time. A
 * new request is emitted only after the current one is dismissed.
 */
internal class FeatureDiscoveryInteractorImpl(
    private val featureRepository: FeatureRepository,
    private val featureDiscoveryStream: DiscoveryRequestSource
) : RouterInteractor<DiscoveryScreen>(), FeatureDiscoveryInteractor {

    // Last element is returned first
    private val pendingRequests: ConcurrentLinkedDeque<FeatureDiscoveryRequest> = ConcurrentLinkedDeque()
    private val pendingRequestChangeStream = c_2.create<Unit>()
    /**
     * True while a request is handed out. compareAndSet(false, isNotEmpty) takes the lock only
     * when the queue is non-empty, so a signal on an empty queue leaves it free.
     */
    private val blockingRequest = AtomicBoolean(false)

    override fun observeRequests(): Observable<FeatureDiscoveryRequest> {
        return pendingRequestChangeStream
            .map {
                // True means that current request is already set and request is being processed
                if (blockingRequest.compareAndSet(false, pendingRequests.isNotEmpty())) {
                    // push adds at the head, so peekLast yields the earliest queued request. peek
                    // does not remove it, and it stays queued until dismissed.
                    pendingRequests.peekLast().toOptional()
                } else {
                    Absent
                }
            }
            .presentValuesOfObservable()
    }

    override fun onActivate() {
        val subscription = featureDiscoveryStream.observeRequests()
            .flatMap { request ->
                // For each requested feature entry check if hasn't been shown to the user yet
                return@flatMap featureRepository.observeFeature(request.featureKey)
                    // Convert into Observable<Boolean>
                    .toObservable()
                    .filter { seen -> !seen }
                    // Restore request entry otherwise it gets lost
                    .map { request }
            }
            .subscribeToResult(
                onNext = { newEntry ->
                    if (!pendingRequests.contains(newEntry)) {
                        // A request equal to one already queued is not added twice, but the change
                        // signal is still sent.
                        pendingRequests.push(newEntry)
                    }
                    // Notify presenter that new request has arrived
                    pendingRequestChangeStream.accept(Unit)
                }
            )

        addDisposableOnMain(subscription)
    }

    override fun dismissFeature(featureKey: String) {
        // Removes every queued entry with this key, not only the one shown.
        pendingRequests.removeAll { it.featureKey == featureKey }
        featureRepository.markFeatureSeen(featureKey)

        // Release the lock so that the next pending request can be emitted
        blockingRequest.compareAndSet(true, false)
        // Notify presenter that all pending requests have changed
        pendingRequestChangeStream.accept(Unit)

    }
}

/*
 * Turns interactor show requests and view acknowledgements into DiscoveryViewState. Requests
 * become ShowRequest partial states. Each acknowledged key becomes an Acknowledged state and also
 * leads to interactor.dismissFeature through a Completable. Both streams are merged and folded
 * through viewStateReduce, and the resulting states are bound to the view.
 */
package discovery

import app.architect.Presenter
import app.discovery2.FeatureDiscoveryInteractor
import discovery.DiscoveryViewState.PartialState
import discovery.DiscoveryViewState.PartialState.Acknowledged
import discovery.DiscoveryViewState.PartialState.ShowRequest
import io.reactivex.Completable
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class DiscoveryPresenter(
    private val interactor: FeatureDiscoveryInteractor
) : Presenter<DiscoveryView, DiscoveryViewState>() {

    override fun bindIntents() {
        val requestEvents = interactor.observeFeatureDiscoveryRequests()
            .E(700L, TimeUnit.MILLISECONDS)
            .map { ShowRequest(it) }

        val ackEvents = createBinding(ObserveAcknowledgements)
            .L0 { featureKeys ->
                Observable.merge(
                    featureKeys.map { Acknowledged(it) },
                    featureKeys
                        .g0 { acknowledgeFeatureAction(it) }
                        .K()
                )
            }

        Observable.merge(requestEvents, ackEvents)
            .scan(DiscoveryViewState(), this::viewStateReduce)
            // Drop the initial seed state emitted by scan
            .skip(1)
            .also { bindViewState(it) }
    }

    private fun viewStateReduce(prev: DiscoveryViewState, partial: PartialState): DiscoveryViewState {
        return when (partial) {
            is ShowRequest -> prev.withRequest(partial.request)
            is Acknowledged -> {
                // Only an acknowledgement of the key currently shown clears the request. For
                // example, with key "a" shown, acknowledging "b" leaves the state unchanged. With
                // no request at all, shownRequest is false.
                val shownRequest = prev.request?.let { it.featureKey == partial.featureKey }?:false
                if (shownRequest) {
                    prev.withRequest(null)
                } else {
                    prev
                }
            }
        }
    }

    private fun acknowledgeFeatureAction(featureKey: String): Completable {
        // The dismiss call runs only when the Completable is subscribed, not when it is created.
        return Completable.fromAction { acknowledgeFeature(featureKey) }
    }

    private fun acknowledgeFeature(featureKey: String) {
        interactor.dismissFeature(featureKey)
    }

    /**
     * Given to createBinding to pull the acknowledgement stream from whichever view is bound.
     */
    private object ObserveAcknowledgements : (DiscoveryView) -> Observable<String> {
        override fun invoke(view: DiscoveryView): Observable<String> {
            return view.observeDiscoveryAcknowledgements()
        }
    }

}

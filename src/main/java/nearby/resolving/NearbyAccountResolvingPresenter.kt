/*
 * Sends each back click from the view to the interactor as a dismiss request. Because
 * ignoreElements drops the clicks, the bound stream never emits a view state.
 */
package nearby.resolving

import app.architect.Presenter
import app.nearby.CryptoKeyListener

class NearbyAccountResolvingPresenter(private val interactor: CryptoKeyListener) : Presenter<NearbyAccountResolvingView, NearbyAccountResolvingViewState>() {

      override fun bindIntents() {
            val bindings = createBinding(NearbyAccountResolvingView::observeBackClicks)
                  .doOnNext { interactor.dismissRequested() }
                  .ignoreElements()
                  .toObservable<NearbyAccountResolvingViewState>()

            bindViewState(bindings)
      }
}

/*
 * Emits a view state holding each language the interactor publishes and passes each change request
 * from the view to the interactor's showEmptyState. Both streams are merged into the one stream
 * bound as view state.
 */
package app.accounts.factory

import app.architect.Presenter
import app.factories.language.CardsView
import app.locale.Language
import io.reactivex.Observable

class ChangeLanguagePresenter(
  private val interactor: CardsView
) : Presenter<ChangeLanguageView, ChangeLanguageViewState>() {

  override fun bindIntents() {
    val merges = Observable.merge(
      interactor.observeCards()
        .map(::toViewState),

      // Change requests only trigger the interactor and emit no view state of their own.
      observe(ChangeLanguageView::observeLanguageChangeRequests)
        .doOnNext(::onLanguageChangeRequest)
        .ignoreElements()
        .toObservable<ChangeLanguageViewState>()
    )

    bindViewState(merges)
  }

  /**
   * The Unit argument is ignored, and each request causes exactly one showEmptyState call.
   */
  private fun onLanguageChangeRequest(unit: Unit) {
    interactor.showEmptyState()
  }

  companion object {
    private fun toViewState(selectedLanguage: Language) = ChangeLanguageViewState(selectedLanguage)
  }
}

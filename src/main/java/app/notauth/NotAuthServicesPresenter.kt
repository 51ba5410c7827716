/*
 * Forwards each login click from the view to the interactor as a login request and never emits a
 * view state.
 */
package app.notauth

import app.architect.Presenter
import app.notauth.di.PromotionRefreshable

class NotAuthServicesPresenter(
    private val interactor: PromotionRefreshable
) : Presenter<NotAuthServicesView, NotAuthServicesViewState>() {
  override fun bindIntents() {
    // ignoreElements drops the clicks, so the bound stream can only complete or error.
    action(NotAuthServicesView::observeLoginClicks)
        .doOnNext { interactor.loginRequested() }
        .ignoreElements()
        .toObservable<NotAuthServicesViewState>()
        .bindViewState()
  }
}

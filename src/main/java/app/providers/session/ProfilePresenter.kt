/*
 * Presenter for the toolbar profile button: each profile selection click calls onRefresh on the
 * Refreshable interactor, and ignoreElements keeps the clicks from becoming view states.
 */
package app.providers.session

import app.architect.Presenter
import app.expenses.ui.Refreshable

class ProfilePresenter(
    private val interactor: Refreshable
) : Presenter<ProfileView, ProfileViewState>() {

    private fun onProfileSelectionClicked(value: Unit) {
        interactor.onRefresh()
    }

    override fun bindIntents() {
        createBinding(ProfileView::observeProfileSelectionClicks)
            .doOnNext(::onProfileSelectionClicked)
            .ignoreElements()
            .toObservable<ProfileViewState>()
            .bindViewState(this)
    }
}

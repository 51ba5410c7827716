/*
 * Forwards each user data saving value from the view to the PrivacyConsentListener. The bound
 * stream drops every value after calling onDataSavingChanged, and toObservable retypes it as an
 * empty view-state stream, so bindViewState never receives a state from it.
 */
package userprivacy

import app.architect.Presenter
import app.privacy.PrivacyConsentListener
import io.reactivex.Observable

class UserPrivacyPresenter(
    private val interactor: PrivacyConsentListener
) : Presenter<UserPrivacyOnboardingView, UserPrivacyOnboardingViewState>() {

  override fun register() {
    val userDataSavingObservable = createBinding(ObserveUserDataSavingSelector)
        .doOnNext { interactor.onDataSavingChanged(it) }
        .ignoreElements()
        .toObservable<UserPrivacyOnboardingViewState>()

    bindViewState(userDataSavingObservable)
  }

  private object ObserveUserDataSavingSelector : (UserPrivacyOnboardingView) -> Observable<Boolean> {
    override fun invoke(view: UserPrivacyOnboardingView): Observable<Boolean> = view.observeUserDataSaving()
  }

}

/*
 * Passes the view's push toggle stream to the switch collaborator. It also turns that
 * collaborator's checked state into view states that the view renders.
 */
package app.wiring.account

import app.architect.Presenter
import app.di.push.SwitchView
import io.reactivex.Observable

class PushOnboardingPresenter(
    private val interactor: SwitchView
) : Presenter<PushOnboardingInteractor, PushOnboardingViewState>() {

    override fun bindIntents() {
        val serviceStatusChange: b40.o_2<Boolean> = createBinding {
            it.observePushServiceStatus()
        }

        Observable.merge(
            serviceStatusChange.Q(
                { isChecked -> interactor.setChecked(isChecked) }
            ).s0().K(),

            interactor.observeChecked()
                .map(::PushOnboardingViewState)
        ).bindViewState()
    }
}

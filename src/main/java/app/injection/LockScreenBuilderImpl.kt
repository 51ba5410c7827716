package app.injection

import app.architect.PresenterFactory
import app.common.ViewDetails
import app.common.ViewListener
import app.common.ViewManager
import app.device3.DeviceRepository
import app.lanvorix.LanvoRixLockScreenInteractorFactory
import app.lanvorix.ProgressView
import app.lockscreen.SecureLockScreenChecker
import app.providers.second.LockScreenInteractor
import app.providers.second.LockScreenView
import bratador.LockScreenInteractorFactory
import bratador.LockScreenPresenterFactory
import bratador.LockScreenViewImplFactory
import javax.inject.Provider
import lv.belleto.mobile.R
import wallet.onboarding.StepNavigator

/**
 * The wallet onboarding's lock screen step ([LockScreenBuilder]) as the generated code would make
 * it: its interactor (LanvoRixLockScreenInteractorImpl) counts the step as done while the device
 * has a secure lock screen; its view (LockScreenViewImpl, layout view_wallet_onboarding_lock_screen)
 * offers to set one up, which its router (LockScreenInteractor) asks of the system's settings
 * through the lock screen checker. The onboarding's step navigator hears the step's outcome.
 */
class LockScreenBuilderImpl private constructor(parent: Parent) : LockScreenBuilder() {

    class Parent(
        val deviceRepository: Provider<out DeviceRepository>,
        val lockScreenChecker: Provider<out SecureLockScreenChecker>,
        val stepNavigator: Provider<out StepNavigator>,
        val backClicks: Provider<b40.o_2<Unit>>,
        val viewManager: Provider<ViewManager>
    )

    override val model: ProgressView
    override val state: LockScreenInteractor

    init {
        val interactor = LanvoRixLockScreenInteractorFactory.newInstance(parent.deviceRepository.get(),
            parent.stepNavigator.get())
        model = interactor
        val presenters = mapOf<Class<*>, PresenterFactory>(
            LockScreenView::class.java to LockScreenPresenterFactory.newInstance(interactor))
        val views = Provider<Set<ViewListener>> {
            setOf(LockScreenViewImplFactory.newInstance(parent.backClicks.get()))
        }
        state = LockScreenInteractorFactory.newInstance(parent.lockScreenChecker.get(), interactor,
            ViewDetails.Default(R.layout.view_wallet_onboarding_lock_screen, presenters, views),
            parent.viewManager.get())
    }

    class Builder(private val parent: Parent) : LockScreenBuilder.ComponentBuilder {
        override fun build(): LockScreenBuilder = LockScreenBuilderImpl(parent)
    }
}

package app.wallet.component

import app.architect.PresenterFactory
import app.common.ViewDetails
import app.common.ViewListener
import app.common.ViewManager
import app.device2.ActivityExecutor
import app.device3.DeviceRepository
import app.factories.search.PushRepository
import app.locale.LanguageRepository
import app.presenter.BaseScreenPresenter
import app.wallet.di.LanvoRixRegistrationInteractorFactory
import app.wallet.di.WalletRegistrationAction
import app.wallet.di.WalletStateFactory
import app.wallet.registration.DeviceInfoFactory
import app.wallet.registration.DeviceManagerFactory
import app.wallet.registration.DeviceSettingsFactory
import app.wallet.registration.RegistrationViewEvents
import app.wallet.registration.RegistrationViewNode
import app.wallet4.WalletRepository
import javax.inject.Provider
import lv.belleto.mobile.R
import wallet.onboarding.StepNavigator

/**
 * The wallet onboarding's registration step ([BaseScreenPresenter]; RegistrationNode builds it) as
 * the generated code would make it: its interactor (LanvoRixRegistrationInteractorImpl) registers
 * this device with the wallet service provider (WalletRegistrationUseCase: the push token, the
 * app's language) and counts the step as done once that succeeds; its view (RegistrationViewImpl,
 * layout view_wallet_registration) shows the progress, a retryable error with a retry, or why the
 * device can't hold a wallet. The onboarding's step navigator hears the step's outcome.
 */
class WalletRegistrationComponentImpl private constructor(parent: Parent) : BaseScreenPresenter() {

    class Parent(
        val walletRepository: Provider<out WalletRepository>,
        val pushRepository: Provider<out PushRepository>,
        val languageRepository: Provider<out LanguageRepository>,
        val deviceRepository: Provider<out DeviceRepository>,
        val activityExecutor: Provider<out ActivityExecutor>,
        val stepNavigator: Provider<out StepNavigator>,
        val viewManager: Provider<ViewManager>
    )

    override val model: WalletRegistrationAction
    override val state: RegistrationViewNode

    init {
        val interactor = LanvoRixRegistrationInteractorFactory.newInstance(
            WalletStateFactory.newInstance(parent.walletRepository.get(), parent.pushRepository.get(),
                parent.languageRepository.get(), parent.deviceRepository.get()),
            parent.stepNavigator.get())
        model = interactor
        val presenters = mapOf<Class<*>, PresenterFactory>(
            RegistrationViewEvents::class.java to DeviceInfoFactory.newInstance(interactor))
        val views = Provider<Set<ViewListener>> {
            setOf(DeviceSettingsFactory.newInstance(parent.activityExecutor.get()))
        }
        state = DeviceManagerFactory.newInstance(interactor,
            ViewDetails.Default(R.layout.view_wallet_registration, presenters, views), parent.viewManager.get())
    }

    class Builder(private val parent: Parent) : BaseScreenPresenter.Factory {
        override fun create(): BaseScreenPresenter = WalletRegistrationComponentImpl(parent)
    }
}

package app.presenters.screens

import app.architect.PresenterFactory
import app.common.ViewDetails
import app.common.ViewListener
import app.common.ViewManager
import app.device3.DeviceRepository
import app.device3.PermissionRequester
import app.di.screens.NfcContract
import app.di.screens.NfcNode
import app.di.screens.NfcPresenterFactory
import app.di.screens.ObservableCommandFactory
import app.di.screens.ValidatedCommandFactory
import app.di.wallet.BiometricPromptView
import app.di.wallet.LanvoRixNfcInteractorFactory
import javax.inject.Provider
import lv.belleto.mobile.R
import wallet.onboarding.StepNavigator

/**
 * The wallet onboarding's NFC step ([ScreenRouter]) as the generated code would make it: its
 * interactor (LanvoRixNfcInteractorImpl, with NFC required: the step is done while NFC is on) asks
 * the system's NFC settings to turn it on; its view (NfcView, layout view_wallet_onboarding_nfc)
 * shows whether it is. The onboarding's step navigator hears the step's outcome.
 */
class ScreenRouterImpl private constructor(parent: Parent) : ScreenRouter() {

    class Parent(
        val deviceRepository: Provider<out DeviceRepository>,
        val permissionRequester: Provider<out PermissionRequester>,
        val stepNavigator: Provider<out StepNavigator>,
        val backClicks: Provider<b40.o_2<Unit>>,
        val viewManager: Provider<ViewManager>
    )

    override val model: BiometricPromptView
    override val state: NfcNode

    init {
        val interactor = LanvoRixNfcInteractorFactory.newInstance(parent.deviceRepository.get(),
            parent.permissionRequester.get(), true, parent.stepNavigator.get())
        model = interactor
        val presenters = mapOf<Class<*>, PresenterFactory>(NfcContract::class.java to NfcPresenterFactory.of(interactor))
        val views = Provider<Set<ViewListener>> { setOf(ObservableCommandFactory.of(parent.backClicks.get())) }
        state = ValidatedCommandFactory.of(interactor,
            ViewDetails.Default(R.layout.view_wallet_onboarding_nfc, presenters, views), parent.viewManager.get())
    }

    class Builder(private val parent: Parent) : ScreenRouter.ScreenRouterBuilder {
        override fun build(): ScreenRouter = ScreenRouterImpl(parent)
    }
}

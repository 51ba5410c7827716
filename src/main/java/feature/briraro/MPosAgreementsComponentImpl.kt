package feature.briraro

import agreements.AgreementsViewState
import agreements.ApplicationComponentFactory
import agreements.CoreServiceWithDependenciesFactory
import agreements.MPosOnboardingPresenter
import android.app.Application
import app.bottomsheet.BottomSheetBuilder
import app.common.ViewManager
import app.factories.core3.SelectedCustomer
import app.factory.application2.DataStoreFactory
import app.inject.bottomsheet.BottomSheetComponentImpl
import app.listplugin.ListPluginViewStateStore
import app.listplugin.PluginPresenter
import app.listplugin.ViewHolderFactory
import app.locale.LanguageRepository
import briraro.BriraRoInteractorFactory
import briraro.MPosAppRepository
import com.squareup.moshi.Moshi
import di.payments.PaymentStateFactory
import io.reactivex.Observable
import javax.inject.Provider
import mpos.MposOnboardingComponentImpl
import retrofit2.Retrofit

/**
 * [MPosAgreementsComponent] as the generated code would make it: the services agreements' list plug-in.
 * Its node (MPosOnboardingPresenter) is driven by BriraRoInteractorImpl over the selected
 * customer's mPOS agreement at the bank (MPosAgreementsRepository) and the mPOS app's
 * installation; its rows (header, mPOS actions) are AgreementsPresenter's over the list's store.
 */
class MPosAgreementsComponentImpl private constructor(
    parent: Parent,
    private val listener: ListPluginViewStateStore
) : MPosAgreementsComponent {

    private val interactor = BriraRoInteractorFactory.newInstance(
        DataStoreFactory.newInstance(parent.mPosAppRepository.get(),
            MPosAgreementsApiModule.createMPosAgreementsApi(parent.retrofit.get()), parent.languageRepository.get(),
            parent.moshi.get()),
        parent.selectedCustomer.get())

    override val state: MPosOnboardingPresenter = ApplicationComponentFactory.newInstance(
        parent.application.get(),
        PaymentStateFactory.newInstance(MposOnboardingComponentImpl.Builder(parent.viewManager, parent.backClicks)),
        BottomSheetBuilder(BottomSheetComponentImpl.Builder(parent.viewManager)),
        interactor, interactor, interactor, parent.viewManager.get())

    override val viewTypes: Map<Class<*>, ViewHolderFactory<*, *>> = mapOf(
        AgreementsViewState.MPosAgreementsHeaderViewState::class.java to MPosAgreementsFeatures.createPrimaryFeature(),
        AgreementsViewState.MPosAppViewState::class.java to MPosAgreementsFeatures.createSecondaryFeature()
    )

    override fun createRouterBuilder(): PluginPresenter =
        CoreServiceWithDependenciesFactory.newInstance(interactor, listener)

    /** What the plug-in takes from the services screen's component. */
    class Parent(
        val application: Provider<Application>,
        val retrofit: Provider<Retrofit>,
        val languageRepository: Provider<LanguageRepository>,
        val moshi: Provider<Moshi>,
        val selectedCustomer: Provider<SelectedCustomer>,
        val viewManager: Provider<ViewManager>,
        val backClicks: Provider<Observable<Unit>>,
        /** The app's mPOS installation checker, which the mPOS shortcut listens to. */
        val mPosAppRepository: Provider<MPosAppRepository>
    )

    class Factory(private val parent: Parent) : MPosAgreementsComponent.MPosAgreementsComponentFactory {
        private var listener: ListPluginViewStateStore? = null

        override fun withPluginListener(listener: ListPluginViewStateStore) = apply { this.listener = listener }

        override fun create(): MPosAgreementsComponent =
            MPosAgreementsComponentImpl(parent, checkNotNull(listener) { "listener must be set" })
    }
}

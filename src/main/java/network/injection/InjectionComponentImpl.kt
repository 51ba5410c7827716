/*
 * Builds the contact screen's router once for each component. The init block reads every
 * dependency from Parent's providers and builds the contact interactor. It then wraps that
 * interactor as the ContactView presenter inside the view details and passes everything to
 * ServiceFactory. getRouter returns that single router, so a second router needs a second build.
 */
package network.injection

import android.app.Application
import app.architect.Router
import app.cards.view.ChatNodeBuilder
import app.common.ViewListener
import app.common.ViewManager
import app.contact.ContactView
import app.contact.FlagFactory
import app.device3.DeviceRepository
import app.di.expenses.BankContacts
import app.factories.contact.AuthenticatedContactInteractorImplFactory
import app.factories.core3.SelectedCustomer
import app.feature3.FeatureRepository
import app.flow2.FlowExecutionSource
import app.locale.CountryEndpointDelegate
import app.login.domain.LoginCredentialsRepository
import app.network.ClientFactory
import app.network.ServiceFactory
import app.root.RootInteractor
import app.router.StreamProvider
import app.scope.DefaultFactory
import io.reactivex.Observable
import javax.inject.Provider

/**
 * InjectionComponent (the logged-in contact screen) as the generated code would make it, over
 * NetworkModule and the first commit's factories: each component is a new VirtualAssistantRouter
 * over AuthenticatedContactInteractorImpl (the bank's contacts, the contact actions through
 * SignInActionHandler, the virtual assistant's chat through ChatNodeBuilder), with
 * VirtualAssistantPresenter and the contact view (the private tab first unless the selected
 * customer is a business).
 */
class InjectionComponentImpl private constructor(parent: Parent) : InjectionComponent {

    /**
     * These are Providers rather than values, so nothing is fetched until a component is built,
     * and then each one is read exactly once, in init.
     */
    class Parent(
        val viewManager: Provider<ViewManager>,
        val application: Provider<Application>,
        val flowExecutionSource: Provider<FlowExecutionSource<RootInteractor>>,
        val featureRepository: Provider<FeatureRepository>,
        val bankContacts: Provider<StreamProvider<Observable<BankContacts>>>,
        val countryEndpointDelegate: Provider<CountryEndpointDelegate>,
        val deviceRepository: Provider<DeviceRepository>,
        val loginCredentialsRepository: Provider<LoginCredentialsRepository>,
        val selectedCustomer: Provider<SelectedCustomer>,
        val chatNodeBuilder: Provider<ChatNodeBuilder>
    )

    private val router: Router

    init {
        // The cast is unchecked: the stream is handed on as a StreamProvider of b40.o_2 without
        // any runtime check of its type argument.
        @Suppress("UNCHECKED_CAST")
        val interactor = AuthenticatedContactInteractorImplFactory.newInstance(
            PluginRegistryFactory.provide(parent.featureRepository.get(), DefaultSetFactory.provide()),
            parent.bankContacts.get() as StreamProvider<b40.o_2<BankContacts>>, DefaultFactory.provide(),
            parent.countryEndpointDelegate.get(), parent.deviceRepository.get(),
            parent.loginCredentialsRepository.get())
        // The listener set is wrapped in a Provider, so the selected customer is read and the flag
        // listener created only when that provider is queried, not during init.
        val viewDetails = ConfigFactory.provide(
            mapOf(ContactView::class.java to ClientFactory.newInstance(interactor)),
            Provider<Set<ViewListener>> { setOf(FlagFactory.newInstance(EnabledFactory.provide(parent.selectedCustomer.get()))) })
        // The same interactor fills two parameters of ServiceFactory.newInstance.
        router = ServiceFactory.newInstance(parent.chatNodeBuilder.get(), interactor, interactor, viewDetails,
            parent.viewManager.get(), parent.application.get(), parent.flowExecutionSource.get())
    }

    override fun getRouter(): Router = router

    class Builder(private val parent: Parent) : InjectionComponent.Builder {
        /**
         * Each call runs the init block again, so every build gets a new interactor and router
         * from the same Parent.
         */
        override fun build(): InjectionComponent = InjectionComponentImpl(parent)
    }
}

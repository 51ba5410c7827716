package app.inject.providers

import android.app.Application
import app.common.ViewListener
import app.common.ViewManager
import app.contact.ContactView
import app.contact.FlagFactory
import app.contact2.NotAuthenticatedContactInteractorFactory
import app.device3.DeviceRepository
import app.di.expenses.BankContacts
import app.flow2.FlowExecutionSource
import app.locale.CountryEndpointDelegate
import app.login.domain.LoginCredentialsRepository
import app.root.RootInteractor
import app.router.StreamProvider
import app.scope.DefaultFactory
import app.wiring.session.ContactRouter
import app.wiring.session.RepositoryFactory
import app.wiring.session.SessionFactory
import io.reactivex.Observable
import javax.inject.Provider

/**
 * PluginComponent (the contact screen that RouterModule's router factory builds) as the generated
 * code would make it, over PluginModule and the first commit's factories: each component is a new
 * ContactRouter over NotAuthenticatedContactInteractorImpl (the bank's contacts in the app's
 * language, the contact actions through SignInActionHandler), with ContactPresenter and the
 * contact view (private tab first). The parent hands in what the screen reads from the app.
 */
class PluginComponentImpl private constructor(parent: Parent) : PluginComponent {

    class Parent(
        val viewManager: Provider<ViewManager>,
        val application: Provider<Application>,
        val flowExecutionSource: Provider<FlowExecutionSource<RootInteractor>>,
        val bankContacts: Provider<StreamProvider<Observable<BankContacts>>>,
        val countryEndpointDelegate: Provider<CountryEndpointDelegate>,
        val deviceRepository: Provider<DeviceRepository>,
        val loginCredentialsRepository: Provider<LoginCredentialsRepository>
    )

    override val state: ContactRouter

    init {
        val interactor = NotAuthenticatedContactInteractorFactory.newInstance(
            PluginModule.providePluginManager(PluginModule.emptyPlugins()), parent.bankContacts.get(),
            DefaultFactory.provide(), parent.countryEndpointDelegate.get(), parent.deviceRepository.get(),
            parent.loginCredentialsRepository.get())
        val viewDetails = PluginModule.providePresenter(
            mapOf(ContactView::class.java to RepositoryFactory.newInstance(interactor)),
            Provider<MutableSet<ViewListener>> { mutableSetOf(FlagFactory.newInstance(PluginModule.isEnabled())) })
        state = SessionFactory.newInstance(interactor, viewDetails, parent.viewManager.get(),
            parent.application.get(), parent.flowExecutionSource.get())
    }

    class Builder(private val parent: Parent) : PluginComponent.Builder {
        override fun build(): PluginComponent = PluginComponentImpl(parent)
    }
}

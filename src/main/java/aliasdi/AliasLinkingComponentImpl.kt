package aliasdi

import account.selection.AccountSelectionBuilder
import account.selection.AccountService
import alias.linking.PaymentProviderFactory
import alias.linking.ProfileProviderFactory
import alias.linking.StatementProviderFactory
import alias.linking.AliasLinkingView
import app.alias.factory.TalvaNixInteractorFactory
import app.alias.factory.AliasLinkingListener
import app.architect.Router
import app.common.ViewDetails
import app.common.ViewListener
import app.common.ViewManager
import app.factories.core3.SelectedCustomer
import app.factories.secondary.AliasLinkingComponent as LinkingComponent
import io.reactivex.Observable
import javax.inject.Provider
import lv.belleto.mobile.R
import payments2.ServicesPaymentRepository

/**
 * The alias linking's component ([LinkingComponent]) as the generated code would make it: its node
 * (AccountSelectionPresenter, AliasLinkingPresenter and AliasLinkingScreen, layout view_alias_linking) over
 * TalvaNixInteractorImpl: the phone number and the account to link (the customer's default one,
 * another chosen in the account selection), linked at the bank on submit.
 */
class AliasLinkingComponentImpl private constructor(parent: Parent, listener: AliasLinkingListener) : LinkingComponent {

    override val router: Router = TalvaNixInteractorFactory.newInstance(parent.accountService.get(),
        parent.aliasRepository.get(), parent.selectedCustomer.get(), listener).let { interactor ->
        PaymentProviderFactory.newInstance(parent.accountSelection.get(), interactor, interactor, ViewDetails.WithView(
            layoutResId = R.layout.view_alias_linking,
            presenters = mapOf(AliasLinkingView::class.java to ProfileProviderFactory.newInstance(interactor)),
            views = Provider<Set<ViewListener>> { setOf(StatementProviderFactory.newInstance(parent.backClicks.get())) }
        ), parent.viewManager.get())
    }

    /** What the linking takes from the services' payments plug-in. */
    class Parent(
        val accountService: Provider<out AccountService>,
        val aliasRepository: Provider<out ServicesPaymentRepository>,
        val selectedCustomer: Provider<SelectedCustomer>,
        val accountSelection: Provider<AccountSelectionBuilder>,
        val viewManager: Provider<ViewManager>,
        val backClicks: Provider<Observable<Unit>>
    )

    class Builder(private val parent: Parent) : AliasLinkingComponent.Builder {
        private var listener: AliasLinkingListener? = null

        override fun listener(listener: AliasLinkingListener) = apply { this.listener = listener }

        override fun build(): LinkingComponent =
            AliasLinkingComponentImpl(parent, checkNotNull(listener) { "listener must be set" })
    }
}

package app.network.client

import account.selection.AccountService
import alias.AliasPresenterFactory
import alias.AliasRouterFactory
import alias.AliasScreenFactory
import alias.AliasView
import analytics.AnalyticsTracker
import app.alias.AliasInteractorFactory
import app.alias.AliasListener
import app.architect.Router
import app.common.ViewDetails
import app.common.ViewListener
import app.common.ViewManager
import confirmation2.ConfirmationDialogBuilder
import confirmation.di.ConfirmationDialogComponentImpl
import io.reactivex.Observable
import javax.inject.Provider
import lv.belleto.mobile.R
import payments2.ServicesPaymentRepository

/**
 * [PresenterComponent] as the generated code would make it: the alias overview (AliasRouter, its
 * presenter and AliasViewImpl, layout view_alias) over AliasInteractorImpl: the linked phone
 * number and account; unlinking asks for a confirmation first and removes the link at the bank.
 */
class AliasOverviewComponentImpl private constructor(parent: Parent, listener: AliasListener) : PresenterComponent {

    private val router: Router = AliasInteractorFactory.newInstance(parent.accountService.get(),
        parent.aliasRepository.get(), listener).let { interactor ->
        AliasRouterFactory.newInstance(parent.analyticsTracker.get(),
            ConfirmationDialogBuilder(ConfirmationDialogComponentImpl.Builder(parent.viewManager)), interactor,
            interactor, ViewDetails.WithView(
                layoutResId = R.layout.view_alias,
                presenters = mapOf(AliasView::class.java to AliasPresenterFactory.newInstance(interactor)),
                views = Provider<Set<ViewListener>> { setOf(AliasScreenFactory.newInstance(b40.o_2.from(parent.backClicks.get()))) }
            ), parent.viewManager.get())
    }

    override fun getRouter(): Router = router

    /** What the overview takes from the services' payments plug-in. */
    class Parent(
        val accountService: Provider<out AccountService>,
        val aliasRepository: Provider<out ServicesPaymentRepository>,
        val analyticsTracker: Provider<out AnalyticsTracker>,
        val viewManager: Provider<ViewManager>,
        val backClicks: Provider<Observable<Unit>>
    )

    class Factory(private val parent: Parent) : PresenterComponent.Factory {
        private var listener: AliasListener? = null

        override fun withClientConfig(listener: AliasListener) = apply { this.listener = listener }

        override fun create(): PresenterComponent =
            AliasOverviewComponentImpl(parent, checkNotNull(listener) { "listener must be set" })
    }
}

/*
 * Builds the alias linking result node: Builder holds three providers plus the listener, build()
 * refuses to run until listener(...) has been called, and the private constructor makes the router
 * at once. One result interactor, made from the listener, is passed both to the router's factory
 * and to the presenter registered for AliasLinkingView, so both get the same interactor object.
 * router() then returns that one router for the component's life.
 */
package sessionstate

import app.architect.Router
import app.callbacks.ClickListener
import app.callbacks.TalvaNixResultInteractorFactory
import app.common.ViewDetails
import app.common.ViewListener
import app.common.ViewManager
import app.flow2.FlowExecutionSource
import app.root.RootInteractor
import app.talvanix.ProfileFactory
import app.talvanix.ProfileSessionFactory
import app.talvanix.AliasLinkingView
import app.talvanix.WalletFactory
import app.talvanix.di.AliasLinkingComponent
import io.reactivex.Observable
import javax.inject.Provider
import lv.belleto.mobile.R

/**
 * The alias linking result's component ([AliasLinkingComponent]) as the generated code would make it:
 * its node (AliasLinkingRouter, AliasLinkingPresenter and AliasLinkingViewImpl, layout
 * view_alias_linking_result) over TalvaNixResultInteractorImpl: its action goes on to a payment,
 * its close (or back) goes to the listener.
 */
class SessionStateComponentImpl private constructor(
    flowExecutionSource: Provider<FlowExecutionSource<RootInteractor>>,
    viewManager: Provider<ViewManager>,
    backClicks: Provider<Observable<Unit>>,
    listener: ClickListener
) : AliasLinkingComponent {

    /**
     * flowExecutionSource and viewManager are read once here, while the views provider calls
     * backClicks.get() and builds a new set on each get.
     */
    private val router: Router = TalvaNixResultInteractorFactory.newInstance(listener).let { interactor ->
        ProfileFactory.newInstance(flowExecutionSource.get(), interactor, ViewDetails.WithView(
            layoutResId = R.layout.view_alias_linking_result,
            presenters = mapOf(AliasLinkingView::class.java to WalletFactory.newInstance(interactor)),
            views = Provider<Set<ViewListener>> { setOf(ProfileSessionFactory.newInstance(backClicks.get())) }
        ), viewManager.get())
    }

    /**
     * Same router object on every call; a new router needs a new build().
     */
    override fun router(): Router = router

    class Builder(
        private val flowExecutionSource: Provider<FlowExecutionSource<RootInteractor>>,
        private val viewManager: Provider<ViewManager>,
        private val backClicks: Provider<Observable<Unit>>
    ) : SessionStateComponent.Builder {
        /**
         * Null until listener(...) runs; build() fails with IllegalStateException while it stays
         * null.
         */
        private var listener: ClickListener? = null

        override fun listener(listener: ClickListener) = apply { this.listener = listener }

        override fun build(): AliasLinkingComponent =
            SessionStateComponentImpl(flowExecutionSource, viewManager, backClicks, checkNotNull(listener) { "listener must be set" })
    }
}

/*
 * Builds the mPOS onboarding screen: the builder collects a listener, and build() makes a
 * component whose constructor creates the interactor, router, presenter factory and view wiring at
 * once. The router is created eagerly, so router() returns the same instance on every call. The
 * view set sits inside a Provider, so each get makes a new view and reads backClicks again.
 */
package mpos

import app.architect.Router
import app.base.lifecycle.LifecycleListener
import app.common.ViewDetails
import app.common.ViewListener
import app.common.ViewManager
import com.belleto.mobile.business.services.plugins.agreements.onboarding.mpos.MPosOnboardingInteractorImpl
import di.payments.PaymentRepositoryFactory
import di.payments.MposOnboardingRouter
import di.payments.MposOnboardingView
import di.payments.MposOnboardingViewImpl
import io.reactivex.Observable
import javax.inject.Provider
import lv.belleto.mobile.R

/**
 * [MposOnboardingComponent] as the generated code would make it: the mPOS onboarding screen
 * (MposOnboardingRouter, its presenter and view) over MPosOnboardingInteractorImpl, whose action
 * and cancel (or back) go to the listener.
 */
class MposOnboardingComponentImpl private constructor(
    viewManager: Provider<ViewManager>,
    backClicks: Provider<Observable<Unit>>,
    listener: LifecycleListener
) : MposOnboardingComponent {

    /**
     * One interactor is shared by the router and the presenter factory, so both reach the same
     * listener.
     */
    private val router: Router = MPosOnboardingInteractorImpl(listener).let { interactor ->
        MposOnboardingRouter(interactor, ViewDetails.WithView(
            layoutResId = R.layout.view_mpos_onboarding,
            presenters = mapOf(MposOnboardingView::class.java to PaymentRepositoryFactory.newInstance(interactor)),
            views = Provider<Set<ViewListener>> { setOf(MposOnboardingViewImpl(backClicks.get())) }
        ), viewManager.get())
    }

    override fun router(): Router = router

    class Builder(
        private val viewManager: Provider<ViewManager>,
        private val backClicks: Provider<Observable<Unit>>
    ) : MposOnboardingComponent.Builder {
        /**
         * This is null until listener() is called; build() throws IllegalStateException if it is
         * still unset.
         */
        private var listener: LifecycleListener? = null

        override fun listener(listener: LifecycleListener) = apply { this.listener = listener }

        override fun build(): MposOnboardingComponent =
            MposOnboardingComponentImpl(viewManager, backClicks, checkNotNull(listener) { "listener must be set" })
    }
}

/*
 * Builds one verification component per create call. The factory holds the back listener, and
 * create passes it with the parent to the private constructor. The constructor makes one
 * interactor and hands it to both the presenter and the router, so presenter events and routing
 * work on the same instance. It reads the service path, flow source and view manager from the
 * parent's providers at construction. The view itself is made only when the view set is requested.
 */
package phoneverificationmodule

import app.architect.Router
import app.common.ViewDetails
import app.common.ViewListener
import app.common.ViewManager
import app.domain.UrlComponents
import app.flow2.FlowExecutionSource
import app.phoneverification.PhoneNumberVerificationPresenter
import app.phoneverification.PhoneNumberVerificationRouter
import app.phoneverification.PhoneNumberVerificationUi
import app.phoneverification.PhoneNumberVerificationView
import app.root.RootInteractor
import app.router.ResultMapper
import com.belleto.mobile.business.services.alias.verification.PhoneNumberVerificationInteractorImpl
import ibank.IbankProductType
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Provider
import lv.belleto.mobile.R
import navigation.BackListener

/**
 * [PhoneNumberVerificationComponent] as the generated code would make it: the phone number
 * verification (PhoneNumberVerificationRouter, its presenter and view, layout
 * view_phone_number_verification) over PhoneNumberVerificationInteractorImpl: its action opens the
 * internet bank's phone number verification, its cancel (or back) goes to the listener.
 */
class PhoneNumberVerificationComponentImpl private constructor(parent: Parent, listener: BackListener) :
    PhoneNumberVerificationComponent {

    /**
     * The interactor is created once here and shared by the router and the presenter. Views is a
     * Provider, so each request for the view set makes a new view and calls the backClicks
     * provider again.
     */
    private val router: Router = PhoneNumberVerificationInteractorImpl(parent.servicePath.get(), listener).let { interactor ->
        PhoneNumberVerificationRouter(parent.flowExecutionSource.get(), interactor, ViewDetails.WithView(
            layoutResId = R.layout.view_phone_number_verification,
            presenters = mapOf(PhoneNumberVerificationUi::class.java to PhoneNumberVerificationPresenter(interactor)),
            views = Provider<Set<ViewListener>> { setOf(PhoneNumberVerificationView(parent.backClicks.get())) }
        ), parent.viewManager.get())
    }

    override fun getRouter(): Router = router

    /** What the verification takes from the alias onboarding. */
    class Parent(
        val servicePath: Provider<ResultMapper<IbankProductType, Single<UrlComponents>>>,
        val flowExecutionSource: Provider<FlowExecutionSource<RootInteractor>>,
        val viewManager: Provider<ViewManager>,
        val backClicks: Provider<Observable<Unit>>
    )

    class Factory(private val parent: Parent) : PhoneNumberVerificationComponent.Factory {
        /**
         * Stays null until withListener runs. If create is called without it, checkNotNull throws
         * IllegalStateException with "listener must be set".
         */
        private var listener: BackListener? = null

        override fun withListener(listener: BackListener) = apply { this.listener = listener }

        override fun create(): PhoneNumberVerificationComponent =
            PhoneNumberVerificationComponentImpl(parent, checkNotNull(listener) { "listener must be set" })
    }
}

/*
 * Builds the biometric onboarding error screen's node from the parent's providers, plus the error
 * result and retry handler set on its Builder. The init block makes one interactor, gives it to
 * both the error presenter and the node, and builds the screen's view from the parent's back
 * clicks. The finished node is then stored in state. build fails unless withResult and
 * withErrorRetryHandler were both called first, in either order.
 */
package app.auth

import app.architect.PresenterFactory
import app.auth2.BiometricOnboardingErrorHandlerFactory
import app.auth2.ErrorRetryHandler
import app.biometric4.BiometricRepository
import app.common.Priority
import app.common.ViewDetails
import app.common.ViewListener
import app.common.ViewManager
import app.device3.PermissionRequester
import app.device3.RootDetection
import app.presentation.factories.BiometricOnboardingErrorViewFactory
import app.presentation.factories.ErrorHandlerPresenterFactory
import app.presentation.factories.ErrorHandlerView
import app.presentation.factories.SecuritySettingsNode
import app.presentation.factories.SecuritySettingsNodeFactory
import com.belleto.mobile.business.authentication.BiometricResult
import functional.util.Either
import io.reactivex.Observable
import javax.inject.Provider
import lv.belleto.mobile.R

/**
 * AuthenticationComponent (the biometric onboarding's error screen) as the generated code would make
 * it: its node (SecuritySettingsNode over BiometricOnboardingErrorHandlerInteractorImpl) shows what
 * went wrong for the given reason and hands the user's answer (retry, or give up) to the listener.
 */
class AuthenticationComponentImpl private constructor(
    parent: Parent,
    result: Either<RootDetection, BiometricResult.BiometricError>,
    errorRetryHandler: ErrorRetryHandler
) : AuthenticationComponent {

    /**
     * init reads biometricRepository, permissionRequester and viewManager once per component;
     * backClicks is read again each time the view set below is asked for.
     */
    class Parent(
        val biometricRepository: Provider<out BiometricRepository>,
        val permissionRequester: Provider<out PermissionRequester>,
        val backClicks: Provider<out Observable<Unit>>,
        val viewManager: Provider<ViewManager>
    )

    override val state: SecuritySettingsNode

    init {
        // The same interactor instance goes into both the presenter map and the node.
        val interactor = BiometricOnboardingErrorHandlerFactory.newInstance(parent.biometricRepository.get(),
            result, errorRetryHandler)
        // Presenters are looked up by the view class they drive, so ErrorHandlerView in this
        // layout gets the presenter over that interactor.
        val viewDetails = ViewDetails.PrioritizedViewDetails(R.layout.view_biometric_onboarding_error, Priority.NORMAL,
            mapOf<Class<*>, PresenterFactory>(ErrorHandlerView::class.java to ErrorHandlerPresenterFactory.newInstance(interactor)),
            Provider<Set<ViewListener>> {
                // This runs on every get(), so each request builds a new view from the parent's
                // current back-click stream.
                setOf(BiometricOnboardingErrorViewFactory.newInstance(b40.o_2.from(parent.backClicks.get())))
            })
        state = SecuritySettingsNodeFactory.newInstance(parent.permissionRequester.get(), interactor, viewDetails,
            parent.viewManager.get())
    }

    class Builder(private val parent: Parent) : AuthenticationComponent.Builder {
        private var result: Either<RootDetection, BiometricResult.BiometricError>? = null
        private var errorRetryHandler: ErrorRetryHandler? = null

        override fun withErrorRetryHandler(errorRetryHandler: ErrorRetryHandler) =
            apply { this.errorRetryHandler = errorRetryHandler }

        override fun withResult(result: Either<RootDetection, BiometricResult.BiometricError>) =
            apply { this.result = result }

        /**
         * checkNotNull throws IllegalStateException with this message when a setter was skipped,
         * so a half-configured builder fails here rather than inside the node.
         */
        override fun build(): AuthenticationComponent = AuthenticationComponentImpl(parent,
            checkNotNull(result) { "result must be set" }, checkNotNull(errorRetryHandler) { "errorRetryHandler must be set" })
    }
}

/*
 * Runs the login screen's reactive flow. On activation it binds three subscriptions to the
 * interactor's lifetime: navigation events, a deduplicated AuthState progress stream, and a login
 * chain. The progress stream feeds both the view model and the listener. The login chain reads the
 * saved user ids, may forget the previous user, and then runs the login. Pause and resume reset
 * the router to success and settle any pending forget confirmation held in loginCancelSubject.
 */
package com.belleto.mobile.business.authentication

import app.challenge.ChallengeActions
import app.confirmation.Flow
import app.factories.authentication.AuthState
import app.factories.authentication.AuthStateListener
import app.factories.authentication.AuthenticationCredentials
import app.factories.authentication.AuthenticationView
import app.factories.authentication.AuthenticationViewModel
import app.factories.authentication.LoginErrorHandler
import app.factories.authentication.LoginFlow
import app.factories.authentication.LoginResult
import app.factories.authentication.LoginResultHandler
import app.factories.authentication.PreviousUserForgetter
import app.factories.authentication.SignOutHandler
import app.login.domain.LoginCredentialsRepository
import app.login.domain.SavedLoginInfo
import app.router.ResultMapper
import app.router.RouterInteractor
import app.router.StreamProvider
import b40.Completable
import b40.Observable
import d50.MaybeSubject
import functional.util.safeSubscribe
import app.pubsub.c_2

class AuthenticationInteractorImpl(
    private val loginCredentialsRepository: LoginCredentialsRepository,
    private val authenticationCredentials: AuthenticationCredentials,
    private val listener: AuthStateListener,
    private val authenticationStream: AuthenticationViewModel,
    val authenticate: ResultMapper<AuthenticationCredentials, Observable<LoginResult>>,
    val saveLoginInfo: ResultMapper<SavedLoginInfo, Completable>,
    val clearAppData: StreamProvider<Completable>
) : RouterInteractor<AuthenticationView>(), ChallengeActions, Flow {

    /**
     * Login progress stream.
     */
    val loginProgressStream = c_2.E1<AuthState>()

    /**
     * Pending confirmation for forgetting the previously logged in user.
     */
    var loginCancelSubject: MaybeSubject<Unit>? = null

    /**
     * Each subscription is ended by untilInteractorDeactivated, so none of them outlives the
     * interactor's active period.
     */
    override fun onActivate2() {
        authenticationStream
            .navigationEvents()
            .safeSubscribe {
                // Every navigation event resets progress to Idle before showing progress;
                // routerOrNull skips the router call when no router is attached.
                loginProgressStream.c(AuthState.Idle)
                routerOrNull?.showProgress()
            }
            .untilInteractorDeactivated()

        // distinctUntilChanged passes a state on only when it differs from the last one. For
        // example, Idle pushed by onPause and then by dismissChallenge2 reaches the view model and
        // listener once.
        loginProgressStream
            .distinctUntilChanged()
            .safeSubscribe { state ->
                authenticationStream.accept(state)
                listener.onAuthStateChanged(state)
            }
            .untilInteractorDeactivated()

        val credentials = authenticationCredentials
        val savedUserId = credentials.userId

        // The order matters. SignOutHandler runs when the chain is subscribed, each saved-id
        // result goes through PreviousUserForgetter, and only what that Maybe emits reaches
        // LoginFlow.
        val login = loginCredentialsRepository
            .getSavedUserIds()
            .doOnSubscribe(SignOutHandler(this))
            .flatMapMaybe(PreviousUserForgetter(savedUserId, this)) // forget the previous user if another one logs in
            .flatMapObservable(LoginFlow(credentials, this, savedUserId)) // execute login

        // Errors anywhere in the chain go to LoginErrorHandler, and each emitted LoginResult goes
        // to LoginResultHandler with the same credentials.
        login
            .safeSubscribe(
                onError = LoginErrorHandler(this),
                onNext = LoginResultHandler(this, credentials)
            )
            .untilInteractorDeactivated()
    }

    override fun onResume() {
        requireRouter().showSuccess()

        // Resuming confirms a pending forget with Unit, while onPause completes it without a
        // value. Nulling the field afterwards means a given subject is settled at most once.
        loginCancelSubject?.onSuccess(Unit)
        loginCancelSubject = null
    }

    override fun onPause() {
        requireRouter().showSuccess()

        loginProgressStream.c(AuthState.Idle)

        loginCancelSubject?.onComplete()
        loginCancelSubject = null
    }

    override fun dismissChallenge2() {
        loginProgressStream.c(AuthState.Idle)
        routerOrNull?.showProgress()
    }
}

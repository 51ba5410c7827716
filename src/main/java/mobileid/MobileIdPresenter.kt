/*
 * Combines the view's input streams with the login interactor into one stream of
 * MobileIdViewState. Each source is turned into PartialState values, the five sources are merged,
 * and a scan folds every partial state into the previous full state. When only one field changes,
 * the scan validates the credentials again. The user id goes through commonUserIdStream: ids typed
 * here are posted to it, and the form reads its user id back from it, so an id set elsewhere
 * reaches this form too. Saved Mobile ID login info fills the fields before live edits apply.
 */
package mobileid

import app.architect.Presenter
import app.authentication.login.UserIdHolder
import app.factories.authentication.AuthState.Completed
import app.factories.authentication.AuthState.Failure
import app.factories.authentication.AuthState.Idle
import app.factories.authentication.AuthState.Messages
import app.factories.authentication.AuthState.Processing
import app.login.domain.LoginView
import b50.e_2
import com.belleto.mobile.business.authentication.login.LoginMethod
import io.reactivex.Observable
import mobileid.MobileIdViewState.PartialState.CredentialsChanged
import mobileid.MobileIdViewState.PartialState.LoadingFinished
import mobileid.MobileIdViewState.PartialState.LoadingStarted
import mobileid.MobileIdViewState.PartialState.PhoneNrChanged
import mobileid.MobileIdViewState.PartialState.UserIdChanged

class MobileIdPresenter(
    private val interactor: LoginView,
    private val commonUserIdStream: UserIdHolder
) : Presenter<MobileIdView, MobileIdViewState>() {

    override fun bindIntents() {

        // The lambda passes each user id typed in this view to the shared holder, which is where
        // credentialsStream reads user ids back from.
        val postUserIdToCommonStream = createBinding(MobileIdView::observeUserId)
            .Q { commonUserIdStream.emitUserId(it) }
            .s0()
            .K<MobileIdViewState.PartialState>()

        val observePhoneNr = createBinding(MobileIdView::observePhoneNr)
            .U0()

        // Emits CredentialsChanged for the saved login info and for at most one later pair; once
        // that part completes, concatWith switches to per-field UserIdChanged and PhoneNrChanged
        // events. A null phone number becomes an empty string, and validateCredentials decides
        // whether the form can be submitted.
        val credentialsStream =
            b40.w_2.from(interactor
                .getSavedLoginInfo(LoginMethod.MOBILE_ID))
                .w { loginInfo ->

                    val userId = loginInfo.userId
                    // The login info's extra field serves as the saved phone number.
                    val phoneNr = loginInfo.extra

                    // Seeded with the saved value so a value exists before any edit;
                    // distinctUntilChanged drops repeats, such as the holder re-emitting the same
                    // id.
                    val userIdChanges =
                        commonUserIdStream.observeUserId()
                            .startWith(userId)
                            .distinctUntilChanged()

                    val phoneNrChanges =
                        observePhoneNr
                            .startWith(phoneNr)
                            .distinctUntilChanged()

                    // skip(1) and take(1) keep a single pair after the first. The scan, seeded
                    // with the saved pair, emits that seed and then the kept pair, compared
                    // against the seed. Example: saved ("A", "123") and kept pair ("B", "123")
                    // give ("B", "").
                    e_2
                        .a(userIdChanges, phoneNrChanges)
                        .skip(1)
                        .take(1)
                        .scan(userId to phoneNr) { (previousUserId), (nextUserId, nextPhoneNr) ->
                            // A different user id clears the phone number
                            when {
                                previousUserId != nextUserId -> nextUserId to ""
                                else -> nextUserId to nextPhoneNr
                            }
                        }
                }
                .map<MobileIdViewState.PartialState> { (userId, phoneNr) ->

                    CredentialsChanged(
                        userId = userId,
                        phoneNumber = phoneNr ?: "",
                        formSubmittable = interactor.validateCredentials(userId, phoneNr, LoginMethod.MOBILE_ID)
                    )
                }
                .concatWith(
                    Observable
                        .merge(
                            commonUserIdStream.observeUserId().distinctUntilChanged().map(::UserIdChanged),
                            observePhoneNr.distinctUntilChanged().map(::PhoneNrChanged)
                        )
                )

        // Each submission passes the field values from submitForm to interactor.login for Mobile
        // ID.
        val loginStream =
            createBinding(MobileIdView::submitForm)
                .Q { interactor.login(it.first, it.second, LoginMethod.MOBILE_ID) }
                .s0()
                .K<MobileIdViewState.PartialState>()

        // Maps login request states to loading flags. Completed is filtered out and changes
        // nothing; any state not listed throws, which ends the stream with an error.
        val loginProgressStream =
            interactor
                .observeLoginRequest()
                .filter { it != Completed }
                .map {
                    when (it) {
                        Processing -> LoadingStarted
                        is Idle, is Failure, is Messages -> LoadingFinished
                        else -> throw IllegalStateException("No ViewState for LoginState $it")
                    }
                }

        // A cancel click calls interactor.showLoader.
        val loginCancellationStream =
            createBinding(MobileIdView::observeCancelClicks)
                .Q { interactor.showLoader() }
                .s0()
                .K<MobileIdViewState.PartialState>()

        val partialStates =
            Observable.mergeArray(
                postUserIdToCommonStream,
                credentialsStream,
                loginStream,
                loginProgressStream,
                loginCancellationStream
            )

        // Starts from the all-default state; skip(1) drops that seed, so the view first gets a
        // state built from a real partial state. A change to one field is validated together with
        // the other field's current value from the state.
        val viewStates =
            partialStates
                .scan(MobileIdViewState()) { viewState, partialState ->
                    when (partialState) {
                        is CredentialsChanged ->
                            viewState.copy(
                                userId = partialState.userId,
                                phoneNr = partialState.phoneNumber,
                                isFormSubmittable = partialState.formSubmittable
                            )

                        is UserIdChanged ->
                            viewState.copy(
                                userId = partialState.userId,
                                isFormSubmittable = interactor.validateCredentials(
                                    userId = partialState.userId,
                                    extra = viewState.phoneNr,
                                    loginMethod = LoginMethod.MOBILE_ID
                                )
                            )

                        is PhoneNrChanged ->
                            viewState.copy(
                                phoneNr = partialState.phoneNr,
                                isFormSubmittable = interactor.validateCredentials(
                                    userId = viewState.userId,
                                    extra = partialState.phoneNr,
                                    loginMethod = LoginMethod.MOBILE_ID
                                )
                            )

                        // Loading changes only this flag and leaves the fields and submittability
                        // as they were.
                        LoadingStarted -> viewState.copy(isLoading = true)
                        LoadingFinished -> viewState.copy(isLoading = false)

                    }
                }
                .skip(1)

        bindViewState(viewStates)
    }
}

package app.smartid.login

import app.architect.Presenter
import app.authentication.login.UserIdHolder
import app.factories.authentication.AuthState
import app.login.domain.LoginView
import app.smartid.login.SmartIdViewState.SmartIdState
import com.belleto.mobile.business.authentication.login.LoginMethod
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables

/**
 * The Smart-ID login method's presenter: the form starts from the saved Smart-ID login info, user
 * ids typed here go to the login screen's shared holder (and come back from it), and a submit logs
 * in with the user id and personal code. The personal code is asked for unless the user id is the
 * saved one and a personal code is saved with it; then the saved code is used.
 */
class SmartIdLoginPresenter(
    private val interactor: LoginView,
    private val commonUserIdStream: UserIdHolder
) : Presenter<SmartIdLoginUi, SmartIdViewState>() {

    override fun bindIntents() {
        val postUserIdToCommonStream = action(SmartIdLoginUi::userIdChanges)
            .doOnNext { commonUserIdStream.emitUserId(it) }
            .ignoreElements()
            .toObservable<SmartIdState>()

        val personalCodes = action(SmartIdLoginUi::personalCodeChanges).share()

        val formStream = interactor.getSavedCredentials(LoginMethod.SMART_ID)
            .flatMapObservable { saved ->
                val savedCode = saved.extra.orEmpty()
                Observables.combineLatest(
                    commonUserIdStream.observeUserId().startWith(saved.userId).distinctUntilChanged(),
                    personalCodes.startWith("")
                ).map { (userId, typedCode) ->
                    val required = userId != saved.userId || savedCode.isBlank()
                    val personalCode = if (required) typedCode else savedCode
                    SmartIdState.FormInput(
                        userId = userId,
                        personalCode = personalCode,
                        isPersonalCodeRequired = required,
                        isFormSubmittable = interactor.isFormSubmittable(userId, personalCode, LoginMethod.SMART_ID)
                    )
                }
            }
            .share()

        // The code sent is the form's: the typed one, or the saved one while it is not asked for.
        val loginStream = action(SmartIdLoginUi::loginClicks)
            .withLatestFrom(formStream) { _, form -> form }
            .doOnNext { interactor.login(it.userId, it.personalCode, LoginMethod.SMART_ID) }
            .ignoreElements()
            .toObservable<SmartIdState>()

        val loginProgressStream = interactor.observeLoginRequest()
            .filter { it != AuthState.Completed }
            .map { if (it == AuthState.Processing) SmartIdState.Loading else SmartIdState.Idle }

        val loginCancellationStream = action(SmartIdLoginUi::cancelClicks)
            .doOnNext { interactor.showLoader() }
            .ignoreElements()
            .toObservable<SmartIdState>()

        val viewStates = Observable.mergeArray(
            postUserIdToCommonStream,
            formStream,
            loginStream,
            loginProgressStream,
            loginCancellationStream
        ).scan(SmartIdViewState()) { viewState, state ->
            when (state) {
                is SmartIdState.FormInput -> viewState.copy(
                    userId = state.userId,
                    personalCode = state.personalCode,
                    isPersonalCodeRequired = state.isPersonalCodeRequired,
                    isFormSubmittable = state.isFormSubmittable
                )
                is SmartIdState.UserIdEntered -> viewState.copy(userId = state.userId)
                is SmartIdState.PersonalCodeEntered -> viewState.copy(personalCode = state.personalCode)
                SmartIdState.Loading -> viewState.copy(isLoading = true)
                SmartIdState.Idle -> viewState.copy(isLoading = false)
            }
        }.skip(1)

        bindViewState(viewStates)
    }
}

/*
 * Merges the interactor's input stages and the view's events into PartialState values. These are
 * folded into PinEntryViewState by viewStateReduce and bound to the view. Confirmation clicks
 * drive validatePin, while back and end clicks only call the interactor.
 */
package app.biometric.pinentry

import app.architect.Presenter
import app.loading.MessageDisplayController
import app.pin.PinEntryState
import app.pin.PinInputState
import app.biometric.pinentry.PinEntryViewState
import com.belleto.mobile.business.biometric.pin.onboarding.entry.PinEntryError
import functional.util.left
import io.reactivex.Observable
import security.biometric.BiometricAuthStrings

class PinEntryPresenter(
    private val interactor: app.pin.PinEntryPresenter
) : Presenter<PinEntryView, PinEntryViewState>() {

    /**
     * Shared by the NetworkError branch and the thrown-error fallback. Both pass their QueryError
     * with Reset as the ifCollision value.
     */
    private val retry = MessageDisplayController()

    override fun bindIntents() {
        // Input edits clear the input error. Back and end clicks yield no states because of
        // ignoreElements. switchMap drops the validation of an earlier PIN once a new one is
        // confirmed.
        val viewEvents = Observable.mergeArray(
            interactor
                .observeInput()
                .flatMap { stage ->
                    when (stage) {
                        is PinInputState.Initial -> {
                            val prefilledInput = stage.prefilledInput

                            if (prefilledInput == null) {
                                Observable.just(PinEntryViewState.PartialState.ChangeStage(newStage = 0))
                            } else {
                                // The first change carries the prefill. The second change makes
                                // the reducer overwrite prefilledInitialInput with the ChangeStage
                                // default, so the prefill is set for one state only.
                                Observable.just(
                                    PinEntryViewState.PartialState.ChangeStage(newStage = 0, prefilledInitialInput = prefilledInput),
                                    PinEntryViewState.PartialState.ChangeStage(newStage = 0)
                                )
                            }
                        }
                        PinInputState.Empty -> Observable.just(PinEntryViewState.PartialState.ChangeStage(newStage = 1))
                    }
                },
            createBinding(ObservePinConfirmationClicks)
                .switchMap { pin ->
                    interactor
                        .validatePin(pin)
                        .toObservable()
                        .flatMap { result ->
                            when (result) {
                                // Loading(true) arrives first through startWith, and every branch,
                                // Idle included, ends by turning loading off.
                                PinEntryState.Idle -> Observable.just(PinEntryViewState.PartialState.Loading(isLoading = false))
                                is PinEntryState.ValidationError -> {
                                    // Because when is used as an expression here, it must cover
                                    // every PinEntryError value.
                                    val id = when (result.error) {
                                        PinEntryError.PIN_INVALID_FORM -> BiometricAuthStrings.biometric_pin_invalid_form
                                        PinEntryError.PIN_TOO_SIMPLE -> BiometricAuthStrings.biometric_pin_too_simple
                                        PinEntryError.PIN_NO_MATCH -> BiometricAuthStrings.biometric_pin_no_match
                                    }

                                    Observable.just<PinEntryViewState.PartialState>(PinEntryViewState.PartialState.InputError(inputErrorRes = id))
                                        .mergeWith(Observable.just(PinEntryViewState.PartialState.Loading(isLoading = false)))
                                }
                                is PinEntryState.NetworkError -> {
                                    val error = PinEntryViewState.PartialState.QueryError(error = result.error)

                                    retry
                                        .display(error, ifCollision = PinEntryViewState.PartialState.Reset)
                                        .mergeWith(Observable.just(PinEntryViewState.PartialState.Loading(isLoading = false)))
                                }
                            }
                        }
                        .startWith(PinEntryViewState.PartialState.Loading(isLoading = true))
                        .onErrorResumeNext { error: Throwable ->
                            val action = PinEntryViewState.PartialState.QueryError(error = error.left())

                            // Errors thrown by validatePin or the mapping become a QueryError
                            // inside switchMap, so the merged stream is not ended and later clicks
                            // are still handled.
                            retry
                                .display(action, ifCollision = PinEntryViewState.PartialState.Reset)
                                .mergeWith(Observable.just(PinEntryViewState.PartialState.Loading(isLoading = false)))
                        }
                },
            createBinding(ObservePinInputChanges)
                .map { PinEntryViewState.PartialState.InputError(inputErrorRes = null) },
            createBinding(ObserveBackClicks)
                .doOnNext { interactor.onRetry() }
                .ignoreElements()
                .toObservable(),
            createBinding(ObserveEndClicks)
                .doOnNext { interactor.dismiss() }
                .ignoreElements()
                .toObservable()
        )

        // skip(1) drops the default seed of scan, so the view first gets a state after the first
        // partial state arrives.
        val viewStates: Observable<PinEntryViewState> = viewEvents
            .scan(PinEntryViewState(), ::viewStateReduce)
            .skip(1)

        bindViewState(viewStates)
    }

    /**
     * Each of these objects maps the bound view to one of its event streams for createBinding.
     */
    private object ObservePinConfirmationClicks : Function1<PinEntryView, Observable<String>> {
        override fun invoke(view: PinEntryView): Observable<String> = view.observePinConfirmationClicks()
    }

    private object ObservePinInputChanges : Function1<PinEntryView, Observable<Unit>> {
        override fun invoke(view: PinEntryView): Observable<Unit> = view.observePinInputChanges()
    }

    private object ObserveBackClicks : Function1<PinEntryView, Observable<Unit>> {
        override fun invoke(view: PinEntryView): Observable<Unit> = view.observeBackClicks()
    }

    private object ObserveEndClicks : Function1<PinEntryView, Observable<Unit>> {
        override fun invoke(view: PinEntryView): Observable<Unit> = view.observeEndClicks()
    }

    /**
     * Each partial state changes only its own field through copy. For example, Loading(false)
     * after an InputError keeps inputErrorRes.
     */
    private fun viewStateReduce(viewState: PinEntryViewState, partialState: PinEntryViewState.PartialState): PinEntryViewState {
        return when (partialState) {
            is PinEntryViewState.PartialState.ChangeStage -> {
                viewState.copy(activeStage = partialState.newStage, prefilledInitialInput = partialState.prefilledInitialInput)
            }
            is PinEntryViewState.PartialState.Loading -> viewState.copy(loading = partialState.isLoading)
            is PinEntryViewState.PartialState.InputError -> viewState.copy(inputErrorRes = partialState.inputErrorRes)
            is PinEntryViewState.PartialState.QueryError -> viewState.copy(queryError = partialState.error)
            // Reset clears only queryError.
            PinEntryViewState.PartialState.Reset -> viewState.copy(queryError = null)
        }
    }
}

package com.belleto.mobile.business.biometric.pin.onboarding.entry

import app.pin.Dismissible
import app.pin.PinEntryPresenter
import app.pin.PinEntryRouter
import app.pin.PinEntryState
import app.pin.PinInputState
import app.router.ResultMapper
import app.router.RouterInteractor
import b40.o_2
import b40.w_2
import di.wallet.PinOnboardingResult
import functional.util.Either
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

/**
 * The PIN entry of the PIN onboarding: the PIN is typed (digits only, and not one digit over
 * and over), then typed again; a matching second entry turns PIN login on (setUpPin: PinOnboardingUseCase), and its
 * success closes the entry. Back from the second entry returns to the first with the PIN in it.
 */
class PinEntryInteractorImpl(
    private val setUpPin: ResultMapper<String, Single<PinOnboardingResult>>,
    private val listener: Dismissible
) : RouterInteractor<PinEntryRouter>(), PinEntryPresenter {

    private val input = BehaviorSubject.createDefault<PinInputState>(PinInputState.Initial())

    /** The first entry once it passed its checks; null while the first entry is shown. */
    @Volatile
    private var firstEntry: String? = null

    override fun observeInput(): o_2<PinInputState> = o_2.from(input)

    override fun validatePin(pin: String): w_2<PinEntryState> = w_2.from(Single.defer {
        val first = firstEntry
        when {
            first == null -> Single.just(checkFirstEntry(pin))
            pin != first -> Single.just<PinEntryState>(PinEntryState.ValidationError(PinEntryError.PIN_NO_MATCH))
            else -> setUpPin(pin).map { result ->
                when (result) {
                    PinOnboardingResult.Success -> {
                        listener.dismiss()
                        PinEntryState.Idle
                    }
                    is PinOnboardingResult.LocalError -> PinEntryState.NetworkError(Either.Left(result.cause))
                    is PinOnboardingResult.NetworkError -> PinEntryState.NetworkError(result.error)
                }
            }
        }
    })

    private fun checkFirstEntry(pin: String): PinEntryState = when {
        pin.isEmpty() || !pin.all { it in '0'..'9' } -> PinEntryState.ValidationError(PinEntryError.PIN_INVALID_FORM)
        pin.toSet().size == 1 -> PinEntryState.ValidationError(PinEntryError.PIN_TOO_SIMPLE)
        else -> {
            firstEntry = pin
            input.onNext(PinInputState.Empty)
            PinEntryState.Idle
        }
    }

    override fun onRetry() {
        val first = firstEntry ?: return
        firstEntry = null
        input.onNext(PinInputState.Initial(prefilledInput = first))
    }

    override fun dismiss() {
        listener.dismiss()
    }
}

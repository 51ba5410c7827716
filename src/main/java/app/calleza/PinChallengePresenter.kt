/*
 * Merges the interactor's challenge message with the UI's PIN length, PIN entry and decline
 * streams into one reduced view state. Entered PINs go to interactor.showMessage and declines call
 * onRetry as side effects, and declines add no state.
 */
package app.calleza

import app.architect.Presenter
import io.reactivex.Observable
import app.bririnia.MessageViewModel

class PinChallengePresenter(
  private val interactor: MessageViewModel
) : Presenter<PinChallengeUi, PinChallengeViewState>() {

  /**
   * Submission is enabled only at exactly eight characters, so a length of 7 or 9 gives
   * PinLength(false).
   */
  private fun toPinEntryLength(it: Int): PinChallengeViewState.PartialState {
    return PinChallengeViewState.PartialState.PinLength(it == 8)
  }

  private fun toPinEntry(it: String): PinChallengeViewState.PartialState {
    return PinChallengeViewState.PartialState.PinEntered
  }

  private fun onDeclineClicked(unit: Unit) = interactor.onRetry()

  override fun bindIntents() {
    val codeReceiver = interactor.observeMessage()
      .map(PinChallengeViewState.PartialState::ChallengeCode)
      .toObservable()

    val pinLengthConsumer = createBinding(PinChallengeUi::observePinEntryLengthChanges)
      .map(::toPinEntryLength)

    val pinEntryConsumer = createBinding(PinChallengeUi::observePinEntries)
      .doOnNext(interactor::showMessage)
      .map(::toPinEntry)

    // ignoreElements drops each click after its side effect, so this stream only completes or
    // errors and never changes the state.
    val declineClicks = createBinding(PinChallengeUi::observeDeclineClicks)
      .doOnNext(::onDeclineClicked)
      .ignoreElements()
      .toObservable<PinChallengeViewState.PartialState>()

    val viewModels = Observable.merge(
      codeReceiver,
      pinLengthConsumer,
      pinEntryConsumer,
      declineClicks
    )

    // The initial state emitted by scan is skipped.
    val viewState = viewModels
      .scan(PinChallengeViewState()) { prev, next ->
        when (next) {
          is PinChallengeViewState.PartialState.ChallengeCode -> prev.copy(challengeCode = next.challengeCode)
          is PinChallengeViewState.PartialState.PinLength -> prev.copy(submissionEnabled = next.isValid)
          // A submitted PIN turns submission off and loading on in the same step.
          PinChallengeViewState.PartialState.PinEntered -> prev.copy(
            submissionEnabled = false,
            loading = true
          )
        }
      }
      .skip(1)

   bindViewState(viewState)
  }
}

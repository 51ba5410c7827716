/*
 * Maps challenge info updates to view states and turns each decline click into a dismissChallenge2
 * call on the info source.
 */
package challenge

import app.architect.Presenter
import app.challenge.ChallengeInfo
import app.challenge.ChallengeInfoSource
import io.reactivex.Observable

class ChallengePresenter(
  private val interactor: ChallengeInfoSource
) : Presenter<ChallengeInteractor, ChallengeViewState>() {

  companion object {

    /**
     * A null code shows as "----"; messages a and b become "a", a newline, then "b".
     */
    fun toViewState(it: ChallengeInfo) = ChallengeViewState(
        challenge = it.challengeCode ?: "----",
        status = it.messages.joinToString("\n"))

    fun onDeclineClicked(presenter: ChallengePresenter, unit: Unit) {
      presenter.interactor.dismissChallenge2()
    }
  }

  /**
   * distinctUntilChanged drops info updates that map to an equal view state, so the view is not
   * redrawn with identical text.
   */
  override fun bindIntents() {

    // Decline clicks only trigger a side effect and emit no view state
    bindViewState(
        this, Observable.merge(
        interactor.observeChallengeInfo().toObservable()
            .map { toViewState(it) }
            .distinctUntilChanged(),
        createBinding(ChallengeInteractor::observeDeclineClicks)
            .doOnNext { onDeclineClicked(this, it) }
            .ignoreElements()
            .toObservable()
    )
    )
  }
}

/*
 * Turns show and dismiss requests into a debounced Boolean stream for a loading indicator. Inputs
 * go through a relay and are folded by scan into a state paired with the time that state's timing
 * began; each state change then maps to an immediate or timer-delayed Boolean. A plain show
 * appears only after initialDelayMillis, and once it may have appeared, a dismiss hides it only
 * after dismissTimeoutMillis. Forced inputs skip these waits.
 */
package app.loading

import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import app.pubsub.PublishRelay

class LoadingStateMachine(
  private val timeSupplier: () -> Long = { System.currentTimeMillis() },
  private val initialDelayMillis: Long = 250,
  private val dismissTimeoutMillis: Long = 1250,
) : LoadingController {

  private enum class LoadingInput {
    SHOW, FORCE_SHOW, DISMISS, FORCE_DISMISS
  }

  private enum class LoadingState {
    UNDETERMINED, NOT_LOADING, INITIAL_LOADING, LOADING, DISMISS_AFTER_TIMEOUT
  }

  private val inputSubject: PublishRelay<LoadingInput> = PublishRelay.create()

  private val loadingRenderStream: Observable<Boolean>

  init {
    // The seed takes its time when the stream is built, so the first input's elapsed-time checks
    // never run against UNDETERMINED.
    val stateWithTime: Observable<Pair<LoadingState, Long>> = inputSubject
      .map { it to timeSupplier() }
      .scan(LoadingState.UNDETERMINED to timeSupplier()) { (prevState, prevStateEmissionTime), (loadingInput, emissionTime) ->
        when (prevState) {
          LoadingState.UNDETERMINED,
          LoadingState.NOT_LOADING -> when (loadingInput) {
            LoadingInput.SHOW -> LoadingState.INITIAL_LOADING to emissionTime
            LoadingInput.FORCE_SHOW -> LoadingState.LOADING to emissionTime
            LoadingInput.DISMISS,
            LoadingInput.FORCE_DISMISS -> LoadingState.NOT_LOADING to emissionTime
          }
          LoadingState.INITIAL_LOADING -> {
            // With the 250/1250 defaults and SHOW at t=0: DISMISS at t=100 gives NOT_LOADING and
            // nothing is shown, DISMISS at t=600 gives DISMISS_AFTER_TIMEOUT, and DISMISS at
            // t=1300 gives NOT_LOADING at once.
            val timeSinceLastEmission = emissionTime - prevStateEmissionTime
            val initialDelayReached = timeSinceLastEmission >= initialDelayMillis
            val dismissTimeoutReached = timeSinceLastEmission >= dismissTimeoutMillis
            when {
              loadingInput == LoadingInput.FORCE_DISMISS -> LoadingState.NOT_LOADING to emissionTime
              loadingInput == LoadingInput.DISMISS && !initialDelayReached -> LoadingState.NOT_LOADING to emissionTime
              loadingInput == LoadingInput.DISMISS && initialDelayReached && !dismissTimeoutReached -> LoadingState.DISMISS_AFTER_TIMEOUT to emissionTime
              loadingInput == LoadingInput.DISMISS && dismissTimeoutReached -> LoadingState.NOT_LOADING to emissionTime
              // Repeated SHOWs keep the original start time, so the initial delay is measured from
              // the first SHOW, not the latest.
              loadingInput == LoadingInput.SHOW && !initialDelayReached -> LoadingState.INITIAL_LOADING to prevStateEmissionTime
              loadingInput == LoadingInput.SHOW && initialDelayReached && !dismissTimeoutReached -> LoadingState.INITIAL_LOADING to prevStateEmissionTime
              loadingInput == LoadingInput.SHOW && dismissTimeoutReached -> LoadingState.LOADING to prevStateEmissionTime
              loadingInput == LoadingInput.FORCE_SHOW && !initialDelayReached -> LoadingState.LOADING to emissionTime
              // The state is unchanged here, so distinctUntilChanged stops switchMap from
              // restarting the running initial-delay timer.
              loadingInput == LoadingInput.FORCE_SHOW && initialDelayReached && !dismissTimeoutReached -> LoadingState.INITIAL_LOADING to prevStateEmissionTime
              loadingInput == LoadingInput.FORCE_SHOW && dismissTimeoutReached -> LoadingState.LOADING to prevStateEmissionTime
              else -> throw IllegalStateException("Impossible state")
            }
          }
          LoadingState.LOADING -> {
            val timeSinceLastEmission = emissionTime - prevStateEmissionTime
            val dismissTimeoutReached = timeSinceLastEmission >= dismissTimeoutMillis
            when {
              loadingInput == LoadingInput.FORCE_DISMISS -> LoadingState.NOT_LOADING to emissionTime
              // A DISMISS before dismissTimeoutMillis has passed since the stored time keeps the
              // indicator up for one more timeout instead of hiding it at once.
              loadingInput == LoadingInput.DISMISS && !dismissTimeoutReached -> LoadingState.DISMISS_AFTER_TIMEOUT to emissionTime
              loadingInput == LoadingInput.DISMISS && dismissTimeoutReached -> LoadingState.NOT_LOADING to emissionTime
              else -> LoadingState.LOADING to prevStateEmissionTime
            }
          }
          LoadingState.DISMISS_AFTER_TIMEOUT -> {
            val timeSinceLastEmission = emissionTime - prevStateEmissionTime
            val dismissTimeoutReached = timeSinceLastEmission >= dismissTimeoutMillis
            when {
              loadingInput == LoadingInput.FORCE_DISMISS -> LoadingState.NOT_LOADING to emissionTime
              // Keeping the earlier time means repeated DISMISSes cannot push back the point at
              // which a later DISMISS counts as past the timeout.
              loadingInput == LoadingInput.DISMISS && !dismissTimeoutReached -> LoadingState.DISMISS_AFTER_TIMEOUT to prevStateEmissionTime
              loadingInput == LoadingInput.DISMISS && dismissTimeoutReached -> LoadingState.NOT_LOADING to emissionTime
              // Going to LOADING emits true at once, and switchMap drops the pending delayed
              // false.
              loadingInput == LoadingInput.SHOW && !dismissTimeoutReached -> LoadingState.LOADING to emissionTime
              // After the timeout the indicator is treated as gone, so a new SHOW waits through
              // the initial delay again.
              loadingInput == LoadingInput.SHOW && dismissTimeoutReached -> LoadingState.INITIAL_LOADING to emissionTime
              loadingInput == LoadingInput.FORCE_SHOW -> LoadingState.LOADING to emissionTime
              else -> throw IllegalStateException("Impossible state")
            }
          }
        }
      }
    // Only real state changes reach switchMap, so each new state cancels the previous state's
    // timer. The last comparator drops a true that follows a true but lets repeated falses
    // through, and share lets all observers use one scan pipeline.
    loadingRenderStream = stateWithTime
      .map(Pair<LoadingState, Long>::first)
      .distinctUntilChanged()
      .switchMap { state ->
        when (state) {
          // UNDETERMINED emits nothing, so no value is emitted before the first input.
          LoadingState.UNDETERMINED -> Observable.empty()
          LoadingState.NOT_LOADING -> Observable.just(false)
          LoadingState.INITIAL_LOADING -> Observable.timer(initialDelayMillis, TimeUnit.MILLISECONDS).map { true }
          LoadingState.LOADING -> Observable.just(true)
          LoadingState.DISMISS_AFTER_TIMEOUT -> Observable.timer(dismissTimeoutMillis, TimeUnit.MILLISECONDS).map { false }
        }
      }
      .distinctUntilChanged { prev, curr -> prev && (prev == curr) } // If loading and initial loading ignore second loading and the other way round
      .share()
  }

  override fun notifyForcedLoading(show: Boolean) {
    inputSubject.accept(if (show) LoadingInput.FORCE_SHOW else LoadingInput.FORCE_DISMISS)
  }

  override fun notifyLoading(show: Boolean) {
    inputSubject.accept(if (show) LoadingInput.SHOW else LoadingInput.DISMISS)
  }

  override fun observeLoading(): b40.o_2<Boolean> {
    return b40.o_2.from(loadingRenderStream)
  }

}

/*
 * Relays payment transaction events from publish to every subscriber of observeWalletCards,
 * wrapping each one with whether the app was running, and also reports failure events to the
 * analytics tracker.
 */
package app.wallet3

import app.device3.LifecycleSource
import app.di.firebase.FirebaseAnalyticsTracker
import app.wallet4.WalletCardsSource
import app.wallet5.WalletPaymentBackgroundTransactionEvent
import app.wallet5.WalletPaymentTransactionEvent
import b40.o_2
import io.reactivex.schedulers.Schedulers
import app.pubsub.c_2

class BackgroundPaymentEventSource(
  private val activityLifecycleMonitor: LifecycleSource,
  private val firebaseRepository: FirebaseAnalyticsTracker
) : WalletCardsSource {

  /**
   * Shared by publish, which feeds events into it, and observeWalletCards, which builds each
   * subscriber's stream from it.
   */
  private val eventStream = c_2.E1<WalletPaymentTransactionEvent>()

  override fun observeWalletCards(): o_2<WalletPaymentBackgroundTransactionEvent> {
    // Maps each event, drops repeats and delivers on the io scheduler
    return eventStream
      .w0 {
        WalletPaymentBackgroundTransactionEvent(
          event = it,
          wasAppRunning = activityLifecycleMonitor.isAppRunning()
        )
      }
      .J()
      .F0(Schedulers.io())
  }

  fun publish(event: WalletPaymentTransactionEvent) {
    eventStream.c(event)

    // Every event, failure or not, is pushed to eventStream first, so subscribers also see
    // failures; only Failure events are logged as errors.
    if (event is WalletPaymentTransactionEvent.Failure) {
      firebaseRepository.logError(
        RuntimeException("Contactless payment failure. ErrorMsg=${event.rawErrorMessage}; errorCode=${event.rawErrorCode}")
      )
    }
  }

}

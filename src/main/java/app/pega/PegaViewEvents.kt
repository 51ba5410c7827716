package app.pega

import io.reactivex.Observable
import pubsub.EventSubject

/**
 * The read-only streams return the input subjects themselves: errors are the primary input, hints
 * the secondary, titles the validation input.
 */
interface PegaViewEvents {

  fun observePrimaryInput(): EventSubject<String>

  fun observeSecondaryInput(): EventSubject<String>

  fun observeValidationInput(): EventSubject<String>

  // The read-only streams expose the input subjects as plain observables.
  fun observeErrorMessages(): Observable<String> {
    return observePrimaryInput()
  }

  fun observeHint(): Observable<String> {
    return observeSecondaryInput()
  }

  fun observeTitle(): Observable<String> {
    return observeValidationInput()
  }

  /** The offers' feedback clicks under the names the offers' presenters read: positive is the validation input. */
  fun observePositiveFeedback(): Observable<String> = observeValidationInput()

  /** Negative feedback is the primary input. */
  fun observeNegativeFeedback(): Observable<String> = observePrimaryInput()

  /** Neutral feedback is the secondary input. */
  fun observeNeutralFeedback(): Observable<String> = observeSecondaryInput()
}

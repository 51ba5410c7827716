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
}

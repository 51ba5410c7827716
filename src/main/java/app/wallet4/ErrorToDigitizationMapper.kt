/*
 * Turns any error into a Failure result tagged with the payment card id, in the Function shape
 * that RxJava's onErrorReturn accepts.
 */
package app.wallet4

import io.reactivex.functions.Function

class ErrorToDigitizationMapper(
  private val paymentCardId: String
) : Function<Throwable, CardDigitizationResult> {

  override fun apply(throwable: Throwable): CardDigitizationResult {
    return toErrorState(throwable)
  }

  private fun toErrorState(throwable: Throwable): CardDigitizationResult {
    return CardDigitizationResult.Failure(paymentCardId, throwable)
  }
}

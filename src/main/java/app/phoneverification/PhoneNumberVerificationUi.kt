/*
 * Click streams the verification presenter binds, with a consumer for its view state.
 */
package app.phoneverification

import app.common.ValueConsumer
import io.reactivex.Observable

interface PhoneNumberVerificationUi : ValueConsumer<PhoneNumberVerificationViewState> {

  fun observeCancelClicks(): Observable<Unit>

  fun observeActionClicks(): Observable<Unit>
}

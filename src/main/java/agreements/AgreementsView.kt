/*
 * Consumes the app row's view state and exposes its two button click streams.
 */
package agreements

import app.common.ValueConsumer
import io.reactivex.Observable

interface AgreementsView : ValueConsumer<AgreementsViewState.MPosAppViewState> {
  fun observeOpenMPosAppClicks(): Observable<Unit>
  fun observeManageMPosAppClicks(): Observable<Unit>
}

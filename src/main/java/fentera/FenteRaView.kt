package fentera

import app.common.ValueConsumer
import io.reactivex.Observable

interface FenteRaView : ValueConsumer<FenteRaViewState> {

  /**
   * Emits the keyword of the tapped row.
   */
  fun observeKeywordClicks(): Observable<String>
}

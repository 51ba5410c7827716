/*
 * Takes language view states and emits a Unit for each language change request.
 */
package app.accounts.factory

import app.common.ValueConsumer
import io.reactivex.Observable

interface ChangeLanguageView : ValueConsumer<ChangeLanguageViewState> {
    fun observeLanguageChangeRequests(): Observable<Unit>
}

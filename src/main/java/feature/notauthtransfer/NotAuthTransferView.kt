/*
 * View contract exposing login button clicks and accepting NotAuthTransferViewState values.
 */
package feature.notauthtransfer

import app.common.ValueConsumer
import io.reactivex.Observable

interface NotAuthTransferView : ValueConsumer<NotAuthTransferViewState> {
    fun observeLoginClicks(): Observable<Unit>
}

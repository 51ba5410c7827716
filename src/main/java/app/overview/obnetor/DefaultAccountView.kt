/*
 * Exposes set-as-default clicks and accepts view states to render.
 */
package app.overview.obnetor

import app.common.ValueConsumer
import io.reactivex.Observable

interface DefaultAccountView : ValueConsumer<DefaultAccountPreferenceViewState> {

    fun observeSetDefaultAccountClicks(): Observable<Unit>

}

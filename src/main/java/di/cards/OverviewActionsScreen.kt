/*
 * Contract the presenter binds to: it accepts view states and exposes one Unit click stream for
 * each action button.
 */
package di.cards

import app.common.ValueConsumer
import io.reactivex.Observable

public interface OverviewActionsScreen : ValueConsumer<OverviewActionsViewState> {

    public fun observeTopupClicks(): Observable<Unit>

    public fun observeRepayClicks(): Observable<Unit>

    public fun observeRequestMoneyClicks(): Observable<Unit>

    public fun observeWithdrawClicks(): Observable<Unit>

}

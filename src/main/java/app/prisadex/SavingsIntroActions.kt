/*
 * Savings intro view contract: emits action and cancel clicks, consumes view states.
 */
package app.prisadex

import app.common.ValueConsumer
import io.reactivex.Observable

interface SavingsIntroActions : ValueConsumer<SavingsIntroViewState> {
    fun observeActionClicks(): Observable<Unit>
    fun observeCancelClicks(): Observable<Unit>
}

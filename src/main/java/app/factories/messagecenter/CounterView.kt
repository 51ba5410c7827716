/*
 * Emits the count as an Observable stream and can reset it.
 */
package app.factories.messagecenter

import io.reactivex.Observable

interface CounterView {
    fun resetCount()

    fun observeCount(): Observable<Int>
}

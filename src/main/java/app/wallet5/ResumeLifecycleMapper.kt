/*
 * Rx Function that turns a lifecycle state stream into a stream built from three sources, each
 * derived from the incoming stream and handed together to Observable.y0. One source is passed
 * through ResumeEventFilter, so that only RESUME states get through it. Another source is given a
 * one-second argument. The mapper has no fields and a private constructor, so it is used through
 * its companion instance.
 */
package app.wallet5

import app.device3.LifecycleState
import b40.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import java.util.concurrent.TimeUnit

private class ResumeLifecycleMapper private constructor() : Function<Observable<LifecycleState>, ObservableSource<LifecycleState>> {

    companion object {
        internal val instance = ResumeLifecycleMapper()
    }

    override fun apply(lifecycleStream: Observable<LifecycleState>): ObservableSource<LifecycleState> {
        return lifecycleStream.resumeEvents()
    }

    /**
     * All three sources are built from the same receiver stream, and the order in which they are
     * listed is the order in which y0 receives them.
     */
    private fun Observable<LifecycleState>.resumeEvents(): Observable<LifecycleState> {
        return Observable
            .y0(
                o1(1),
                X0(1).X(ResumeEventFilter.instance),
                X0(1).A(1, TimeUnit.SECONDS)
            )
    }

    /**
     * Predicate for the second source: it passes a state only when that state equals
     * LifecycleState.RESUME, and every other state is dropped.
     */
    private class ResumeEventFilter : Predicate<LifecycleState> {

        companion object {
            internal val instance = ResumeEventFilter()
        }

        override fun test(it: LifecycleState): Boolean {
            return it.isResumeEvent()
        }

        private fun LifecycleState.isResumeEvent(): Boolean {
            return this == LifecycleState.RESUME
        }
    }

}

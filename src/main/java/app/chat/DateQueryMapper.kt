/*
 * Runs a date query once and emits, as an Observable, an Optional of the date's epoch
 * milliseconds, or Absent when the query yields no date.
 */
package app.chat

import app.db.Query
import functional.util.Absent
import functional.util.Optional
import functional.util.toOptional
import io.reactivex.functions.Function
import io.reactivex.ObservableSource
import java.util.Date

object DateQueryMapper : Function<Query<Date>, ObservableSource<Optional<Long>>> {

    override fun apply(t: Query<Date>): ObservableSource<Optional<Long>> {
        return t
            .runQueryOnce()
            .map(DateToEpochMapper)
            .defaultIfEmpty(Absent)
            .toObservable()
    }

    object DateToEpochMapper : Function<Date, Optional<Long>> {
        override fun apply(t: Date): Optional<Long> {
            return t.time.toOptional()
        }
    }
}

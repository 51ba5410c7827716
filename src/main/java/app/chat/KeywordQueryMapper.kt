/*
 * Runs a keyword query once and emits its string wrapped in an Optional as an Observable, or emits
 * Absent when the query yields no row.
 */
package app.chat

import app.db.Query
import functional.util.Absent
import functional.util.Optional
import functional.util.toOptional
import io.reactivex.functions.Function
import io.reactivex.ObservableSource

object KeywordQueryMapper : Function<Query<String>, ObservableSource<Optional<String>>> {

    override fun apply(keywordQuery: Query<String>): ObservableSource<Optional<String>> {
        return keywordQuery.runQueryOnce()
            .map(String?::toOptional)
            .defaultIfEmpty(Absent)
            .toObservable()
    }
}

/*
 * Receives push query outcomes, either a throwable or a string list.
 */
package app.factories.search

import functional.util.Either

interface PushRouter {
    fun onPushQueryResult(result: Either<Throwable, List<String>>)
}

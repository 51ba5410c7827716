/*
 * Maps an optional Boolean to its value, treating an absent value as false, for use in RxJava map
 * steps.
 */
package app.di.firebase

import functional.util.Absent
import functional.util.Optional
import functional.util.Some
import io.reactivex.functions.Function

internal object ToBooleanOrFalse : Function<Optional<Boolean>, Boolean> {
    override fun apply(it: Optional<Boolean>): Boolean {
        return when (it) {
            is Some -> it.value
            is Absent -> false
        }
    }
}

/*
 * Maps every Unit click to one fixed value, the action type.
 */
package app.loader

import io.reactivex.functions.Function

class ValueMapper(
    private val value: Any
) : Function<Unit, Any> {
    override fun apply(t: Unit): Any {
        return value
    }
}

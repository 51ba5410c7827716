/*
 * Reads an enum error name from a list whose first element is "<enum>".
 */
package network

import functional.util.Absent
import functional.util.Optional
import functional.util.optionalOf

internal fun List<*>.parseEnumError(): Optional<String> {
    // An empty list makes first() throw, and a one-element "<enum>" list makes this[1] throw; a
    // second element that is not a String yields null for optionalOf.
    return if ("<enum>" == first()) {
        optionalOf(this[1] as? String)
    } else {
        Absent
    }
}

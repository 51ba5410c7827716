// Kotlin's own types under the short names of the Kotlin callers.
package g50

typealias r_2 = Unit
typealias j_2<A, B> = Pair<A, B>
typealias i_2 = NotImplementedError

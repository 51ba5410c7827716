// Kotlin's IntRange under the short name of the Kotlin callers.
package z50

typealias d_2 = IntRange

// ThreeTen backport's date types under the short names of the Kotlin callers.
package z60

typealias d_2 = org.threeten.bp.LocalDate
typealias e_2 = org.threeten.bp.LocalDateTime

/*
 * Converts nullable epoch-day counts to and from LocalDate, passing null through unchanged.
 */
package app.database.mapping

import org.threeten.bp.LocalDate as d_2

fun Long?.toLocalDate(): d_2? =
    this?.let(d_2::ofEpochDay)

fun d_2?.toEpochDay(): Long? =
    this?.toEpochDay()

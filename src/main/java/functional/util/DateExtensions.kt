/*
 * Converts between java.util.Date, epoch millis and threeten LocalDate or LocalDateTime, and every
 * conversion goes through the system default zone, so results follow the device's zone setting. It
 * also adds month helpers that resolve and bound month dates.
 */
package functional.util

import org.threeten.bp.DayOfWeek
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.Month
import org.threeten.bp.ZoneId
import java.util.Date

/**
 * The day is judged in the system zone, so one instant can be Sunday in one zone and Monday in
 * another.
 */
fun Date.isSunday() =
  this.toLocalDateTime().dayOfWeek == DayOfWeek.SUNDAY

fun Date.toLocalDate(): LocalDate {
  val instant = Instant.ofEpochMilli(this.time)
  return instant.atZone(ZoneId.systemDefault()).toLocalDate()
}

fun Long.toLocalDateFromMillis(): LocalDate =
  Instant.ofEpochMilli(this).atZone(ZoneId.systemDefault()).toLocalDate()

fun LocalDate.toDateRange(other: LocalDate): LocalDateRange =
  LocalDateRange(this, other)

/** toDateRange in the form that the expenses' period selection calls it. */
@JvmName("dateRangeOf")
fun toDateRange(start: LocalDate, end: LocalDate): LocalDateRange = start.toDateRange(end)

fun LocalDate.localDateToDate(): Date =
  Date(this.toEpochMillis())

fun LocalDateTime.localDateTimeToDate(): Date =
  Date(this.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli())

/**
 * Takes the start of the day in the system zone, so localDateToDate yields that day's first
 * instant.
 */
fun LocalDate.toEpochMillis(): Long =
  this.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()

fun Date.toLocalDateTime(): LocalDateTime {
  val instant = Instant.ofEpochMilli(this.time)
  return instant.atZone(ZoneId.systemDefault()).toLocalDateTime()
}

/**
 * Gives the latest occurrence not after the current month: with March current, January stays in
 * this year but May moves to the year before.
 */
fun Month.resolveMonthDate(currentMonthFirstDate: LocalDate): LocalDate {
  return if (this <= currentMonthFirstDate.month) {
    currentMonthFirstDate.withMonth(this.value)
  } else {
    currentMonthFirstDate.withMonth(this.value).minusYears(1L)
  }
}

/**
 * lengthOfMonth counts leap years, so February ends on its 28th or 29th.
 */
fun LocalDate.lastDayOfMonth(): LocalDate =
  this.withDayOfMonth(this.lengthOfMonth())

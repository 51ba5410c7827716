package functional.util

import org.threeten.bp.LocalDate
import org.threeten.bp.temporal.ChronoUnit

data class LocalDateRange(
  override val start: LocalDate,
  override val endInclusive: LocalDate
) : ClosedRange<LocalDate> {
  companion object {
    /**
     * Reads the system clock and zone each time it is called.
     */
    fun currentMonthRange(): LocalDateRange =
      LocalDate.now().run { this.withDayOfMonth(1) }.run {
        this.toDateRange(this.lastDayOfMonth())
      }

    /** The current month under the name that the personal finance interactors call. */
    fun currentMonth(): LocalDateRange = currentMonthRange()

    /** The current month under the name that the overview's expenses interactor calls. */
    fun thisMonth(): LocalDateRange = currentMonthRange()
  }

  /**
   * Counts whole months between the ends plus one, so the 1st to the last day of a month gives 1.
   */
  fun monthCount(): Long =
    this.start.until(this.endInclusive, ChronoUnit.MONTHS) + 1
}

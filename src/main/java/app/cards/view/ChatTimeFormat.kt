/*
 * Shared formatter rendering times as 24-hour hours and minutes, e.g. 09:05.
 */
package app.cards.view

import org.threeten.bp.format.DateTimeFormatter

val timeFormatter: DateTimeFormatter =
    DateTimeFormatter.ofPattern(
        "HH:mm"
    )

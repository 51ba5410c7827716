/*
 * Converts between epoch-millisecond numbers in JSON and threeten LocalDate through the
 * toLocalDateFromMillis and toEpochMillis extensions, passing null through unchanged.
 */
package com.belleto.mobile.data.network

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import functional.util.toEpochMillis
import functional.util.toLocalDateFromMillis
import org.threeten.bp.LocalDate

internal class LocalDateAdapter {
    @FromJson
    fun fromJson(date: Long?): LocalDate? {
        return date?.toLocalDateFromMillis()
    }

    @ToJson
    fun toJson(date: LocalDate?): Long? {
        return date?.toEpochMillis()
    }
}

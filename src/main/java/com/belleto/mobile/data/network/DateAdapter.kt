/*
 * Converts between epoch-millisecond numbers in JSON and java.util.Date, passing null through both
 * ways.
 */
package com.belleto.mobile.data.network

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.util.Date

internal class DateAdapter {
    @FromJson
    fun fromJson(value: Long?): Date? {
        return value?.let(::Date)
    }

    @ToJson
    fun toJson(value: Date?): Long? {
        return value?.time
    }
}

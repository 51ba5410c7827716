/*
 * Maps JSON month names to threeten Month by exact, case-sensitive name match, so "MARCH" parses
 * while "March" yields null.
 */
package com.belleto.mobile.data.network

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import org.threeten.bp.Month

internal class MonthAdapter {
    @FromJson
    fun fromJson(value: String?): Month? {
        return value?.let { month -> Month.values().firstOrNull { it.name == month } }
    }

    @ToJson
    fun toJson(month: Month?): String? {
        return month?.name
    }
}

/*
 * Converts decimal amounts between JSON strings and BigDecimal, mapping null and empty strings to
 * null instead of failing to parse.
 */
package com.belleto.mobile.data.network

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.math.BigDecimal

internal class BigDecimalAdapter {
    @FromJson
    fun fromJson(value: String?): BigDecimal? {
        return value?.takeIf { it.isNotEmpty() }?.let { BigDecimal(it) }
    }

    @ToJson
    fun toJson(value: BigDecimal?): String? {
        return value?.toString()
    }
}
